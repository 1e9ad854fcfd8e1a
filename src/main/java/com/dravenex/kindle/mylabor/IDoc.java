package com.dravenex.kindle.mylabor;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context the speech engine is given: the application context of the screen that started
 * the speaker, so the engine never holds on to an activity.
 */
public final class IDoc extends ContextWrapper {

    public IDoc(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
