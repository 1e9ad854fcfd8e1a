/*
 * Shows a short Toast on the application context, from a literal message or a string resource id;
 * Toast needs a thread with a Looper, normally the main thread.
 */
package com.dravenex.kindle.mylabor;

import android.widget.Toast;

import com.dravenex.kindle.application.DraveNex;

public class AkSnak {
    public static void snak(String title) {
        Toast.makeText(DraveNex.instance, title, Toast.LENGTH_SHORT).show();
    }

    /**
     * status is looked up as a string resource id; an id that is not a string resource throws
     * Resources.NotFoundException.
     */
    public static void snak(int status) {
        Toast.makeText(DraveNex.instance, DraveNex.instance.getString(status), Toast.LENGTH_SHORT).show();
    }
}
