/*
 * Binds TaxonActivity to its layout by filling the pager, status-view and title fields. It gives
 * the taxonXun and backToPrevious views debounced listeners that call the activity's click and
 * clickItem respectively. Those two views are kept in this binding so unbind can clear their
 * listeners.
 */
package com.dravenex.kindle.ui.booksort;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;

public class TaxonActivity_ViewBinding implements Unbinder {
    public final View taxonXunView;
    public final View backView;

    @UiThread
    public TaxonActivity_ViewBinding(TaxonActivity taxonActivity, View view) {
        taxonActivity.bangVPager = Utils.castView(Utils.findRequiredView(view, R.id.bangVPager, "field 'bangVPager'"), R.id.bangVPager, "field 'bangVPager'", ViewPager.class);
        taxonActivity.akCircles = Utils.castView(Utils.findRequiredView(view, R.id.akCircles, "field 'akCircles'"), R.id.akCircles, "field 'akCircles'", AkCircle.class);
        // The field categoryTitle is bound to the taxonTextTitle id, so the two names differ.
        taxonActivity.categoryTitle = Utils.castView(Utils.findRequiredView(view, R.id.taxonTextTitle, "field 'categoryTitle'"), R.id.taxonTextTitle, "field 'categoryTitle'", TextView.class);
        // The search and back views have no field in the activity; they are found only to attach
        // listeners, and a missing id throws an exception naming the method.
        View xunView = Utils.findRequiredView(view, R.id.taxonXun, "method 'click'");
        this.taxonXunView = xunView;
        xunView.setOnClickListener(new TaxonXunClickListener(taxonActivity));
        View previousView = Utils.findRequiredView(view, R.id.backToPrevious, "method 'clickItem'");
        this.backView = previousView;
        previousView.setOnClickListener(new BackClickListener(taxonActivity));
    }
  @Override
  public void unbind() {
    // Only the two listeners are removed; the activity's pager, status and title fields stay set.
    this.taxonXunView.setOnClickListener(null);
    this.backView.setOnClickListener(null);
  }
}
