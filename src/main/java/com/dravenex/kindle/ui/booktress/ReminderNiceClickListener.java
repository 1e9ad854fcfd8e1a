/*
 * Forwards debounced clicks on reminderNice to TressActivity.click, where that id closes the
 * screen; TressActivity_ViewBinding installs it.
 */
package com.dravenex.kindle.ui.booktress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ReminderNiceClickListener extends DebouncingOnClickListener {

    public final TressActivity activity;

    public ReminderNiceClickListener(TressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.click(view);
    }

}
