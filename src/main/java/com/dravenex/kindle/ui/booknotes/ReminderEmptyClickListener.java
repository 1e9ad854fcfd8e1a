/*
 * Debounced listener on the reminderEmpty view; each click it lets through goes to the activity's
 * onViewClick, which opens the clear-all confirm dialog for that id.
 */
package com.dravenex.kindle.ui.booknotes;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ReminderEmptyClickListener extends DebouncingOnClickListener {
    public final ReminberActivity activity;
    public ReminderEmptyClickListener(ReminberActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void doClick(View view) {
        activity.onViewClick(view);
    }
}
