/*
 * Wires TressActivity's views from a root view: each required view is found by id, cast to its
 * field type and stored on the activity, and the three clickable views get debounced listeners
 * that all forward to TressActivity.click. ButterKnife's findRequiredView and castView throw when
 * an id is missing or has another view type, so the layout must provide all five ids with these
 * types.
 */
package com.dravenex.kindle.ui.booktress;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;

public class TressActivity_ViewBinding implements Unbinder {

    @UiThread
    public TressActivity_ViewBinding(final TressActivity target, View view) {
        target.tressList = Utils.castView(Utils.findRequiredView(view, R.id.tressList, "field 'tressList'"), R.id.tressList, "field 'tressList'", RecyclerView.class);
        View view2 = Utils.findRequiredView(view, R.id.tressTotal, "field 'tressTotal' and method 'click'");
        target.tressTotal = Utils.castView(view2, R.id.tressTotal, "field 'tressTotal'", TextView.class);
        // view2 is reused for each clickable view, so each one is saved to its field before the
        // next lookup replaces it.
        tressTotalView = view2;
        view2.setOnClickListener(new TressTotalClickListener(target));
        view2 = Utils.findRequiredView(view, R.id.tressDelete, "field 'tressDelete' and method 'click'");
        target.tressDelete = Utils.castView(view2, R.id.tressDelete, "field 'tressDelete'", TextView.class);
        tressDeleteView = view2;
        view2.setOnClickListener(new TressDeleteClickListener(target));
        target.akCircles = Utils.castView(Utils.findRequiredView(view, R.id.akCircles, "field 'akCircles'"), R.id.akCircles, "field 'akCircles'", AkCircle.class);
        view2 = Utils.findRequiredView(view, R.id.reminderNice, "method 'click'");
        reminderNiceView = view2;
        view2.setOnClickListener(new ReminderNiceClickListener(target));
    }

    @Override
    public void unbind() {
    }

    public final View tressTotalView;

    public final View tressDeleteView;

    public final View reminderNiceView;
}
