/*
 * Binds CheckActivity's view fields and click handlers from a root view. The constructor looks up
 * each required id in p2, casts it to the field type and assigns it to the activity. It then
 * attaches debouncing listeners that call click for taxonXun and clickItem for backToPrevious, and
 * unbind detaches those two listeners.
 */
package com.dravenex.kindle.ui.booktender;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;

import butterknife.internal.Utils;

public class CheckActivity_ViewBinding implements Unbinder {
    public final View taxonXunView;
    public final View backToPreviousView;

    @UiThread
    public CheckActivity_ViewBinding(final CheckActivity activity, android.view.View p2) {
        // findRequiredView throws when an id is missing, so activity_taxon must contain every one
        // of these views.
        activity.bangVPager = Utils.castView(Utils.findRequiredView(p2, R.id.bangVPager, "field 'bangVPager'"), R.id.bangVPager, "field 'bangVPager'", ViewPager.class);
        activity.akCircles = Utils.castView(Utils.findRequiredView(p2, R.id.akCircles, "field 'akCircles'"), R.id.akCircles, "field 'akCircles'", AkCircle.class);
        activity.taxonTextTitle = Utils.castView(Utils.findRequiredView(p2, R.id.taxonTextTitle, "field 'taxonTextTitle'"), R.id.taxonTextTitle, "field 'taxonTextTitle'", TextView.class);
        taxonXunView = Utils.findRequiredView(p2, R.id.taxonXun, "method 'click'");
        taxonXunView.setOnClickListener(new CheckXunClickListener(activity));
        backToPreviousView = Utils.findRequiredView(p2, R.id.backToPrevious, "method 'clickItem'");
        backToPreviousView.setOnClickListener(new CheckBackClickListener(activity));
    }

    @Override
    public void unbind() {
        // Only the listeners are cleared; the activity's view fields keep their references.
        taxonXunView.setOnClickListener(null);
        backToPreviousView.setOnClickListener(null);
    }
}
