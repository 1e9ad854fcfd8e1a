/*
 * Binds ReminberActivity to its layout by filling its list and status-view fields. It gives the
 * reminderEmpty and reminderNice views debounced listeners, and both call onViewClick. Those two
 * views are kept in this binding so unbind can remove their listeners.
 */
package com.dravenex.kindle.ui.booknotes;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;

public class ReminberActivity_ViewBinding implements Unbinder {
    public final View reminderEmptyView;
    public final View reminderNiceView;

    @UiThread
    public ReminberActivity_ViewBinding(ReminberActivity reminberActivity, View view) {
        reminberActivity.reminberList = Utils.castView(Utils.findRequiredView(view, R.id.reminberList, "field 'reminberList'"), R.id.reminberList, "field 'reminberList'", RecyclerView.class);
        reminberActivity.akCircles = Utils.castView(Utils.findRequiredView(view, R.id.akCircles, "field 'akCircles'"), R.id.akCircles, "field 'akCircles'", AkCircle.class);
        // The two buttons have no field in the activity; they are found only to attach listeners,
        // and the description names onViewClick in the exception thrown when the id is missing.
        View emptyView = Utils.findRequiredView(view, R.id.reminderEmpty, "method 'onViewClick'");
        this.reminderEmptyView = emptyView;
        emptyView.setOnClickListener(new ReminderEmptyClickListener(reminberActivity));
        View niceView = Utils.findRequiredView(view, R.id.reminderNice, "method 'onViewClick'");
        this.reminderNiceView = niceView;
        niceView.setOnClickListener(new ReminderNiceClickListener(reminberActivity));
    }

  @Override
  public void unbind() {
    // Only the listeners are cleared; the activity's list and status-view fields stay set.
    this.reminderEmptyView.setOnClickListener(null);
    this.reminderNiceView.setOnClickListener(null);
  }
}
