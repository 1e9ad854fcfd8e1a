/*
 * Binds a BangFragment to its inflated layout. It finds each required view by id and casts it into
 * the fragment's fields. It gives the three bangOpen views and the day, week and month tabs each a
 * debounced listener, and every one of those listeners forwards to the fragment's click method.
 * The six clickable views are also kept in this binding's own fields so that unbind can detach
 * their listeners later.
 */
package com.dravenex.kindle.ui.bookline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BangFragment_ViewBinding implements Unbinder {
    /**
     * These are held only so unbind can clear the listeners; the fragment's fields refer to the
     * same view objects, cast to TextView.
     */
    public final View bangOpen1View;
    public final View bangOpen3View;
    public final View bangOpen5View;
    public final View dayTabView;
    public final View weekTabView;
    public final View monthTabView;

    @UiThread
    public BangFragment_ViewBinding(BangFragment bangFragment, View view) {
        // findRequiredView throws an exception naming the field if the id is not in the layout,
        // and castView throws if the view is of another type; the quoted description is what
        // appears in that message.
        bangFragment.akCircles = Utils.castView(Utils.findRequiredView(view, R.id.akCircles, "field 'akCircles'"), R.id.akCircles, "field 'akCircles'", AkCircle.class);
        bangFragment.bangList = Utils.castView(Utils.findRequiredView(view, R.id.bangList, "field 'bangList'"), R.id.bangList, "field 'bangList'", RecyclerView.class);
        // Each clickable view is looked up once, then stored both in the fragment's field and in
        // this binding, and then given its listener.
        View bangOpen1 = Utils.findRequiredView(view, R.id.bangOpen1, "field 'bangOpen1' and method 'click'");
        bangFragment.bangOpen1 = Utils.castView(bangOpen1, R.id.bangOpen1, "field 'bangOpen1'", TextView.class);
        this.bangOpen1View = bangOpen1;
        bangOpen1.setOnClickListener(new BangRecommendedClickListener(bangFragment));
        View bangOpen3 = Utils.findRequiredView(view, R.id.bangOpen3, "field 'bangOpen3' and method 'click'");
        bangFragment.bangOpen3 = Utils.castView(bangOpen3, R.id.bangOpen3, "field 'bangOpen3'", TextView.class);
        this.bangOpen3View = bangOpen3;
        bangOpen3.setOnClickListener(new BangCompletedClickListener(bangFragment));
        View bangOpen5 = Utils.findRequiredView(view, R.id.bangOpen5, "field 'bangOpen5' and method 'click'");
        bangFragment.bangOpen5 = Utils.castView(bangOpen5, R.id.bangOpen5, "field 'bangOpen5'", TextView.class);
        this.bangOpen5View = bangOpen5;
        bangOpen5.setOnClickListener(new BangPopularClickListener(bangFragment));
        // The ids don't match the field names: dayTab is bound to textUrbonCate3, weekTab to
        // textUrbonCate4 and monthTab to textUrbonCate2.
        View dayView = Utils.findRequiredView(view, R.id.textUrbonCate3, "field 'dayTab' and method 'click'");
        bangFragment.dayTab = Utils.castView(dayView, R.id.textUrbonCate3, "field 'dayTab'", TextView.class);
        this.dayTabView = dayView;
        dayView.setOnClickListener(new DayTabClickListener(bangFragment));
        View weekView = Utils.findRequiredView(view, R.id.textUrbonCate4, "field 'weekTab' and method 'click'");
        bangFragment.weekTab = Utils.castView(weekView, R.id.textUrbonCate4, "field 'weekTab'", TextView.class);
        this.weekTabView = weekView;
        weekView.setOnClickListener(new WeekTabClickListener(bangFragment));
        View monthView = Utils.findRequiredView(view, R.id.textUrbonCate2, "field 'monthTab' and method 'click'");
        bangFragment.monthTab = Utils.castView(monthView, R.id.textUrbonCate2, "field 'monthTab'", TextView.class);
        this.monthTabView = monthView;
        monthView.setOnClickListener(new MonthTabClickListener(bangFragment));
        // taxonSml is bound last and gets no listener, so unbind does not touch it.
        bangFragment.taxonSml = Utils.castView(Utils.findRequiredView(view, R.id.taxonSml, "field 'taxonSml'"), R.id.taxonSml, "field 'taxonSml'", SmartRefreshLayout.class);
    }

  @Override
  public void unbind() {
    // Only the listeners are removed; the fragment's view fields stay set and this binding still
    // holds the six views.
    this.bangOpen1View.setOnClickListener(null);
    this.bangOpen3View.setOnClickListener(null);
    this.bangOpen5View.setOnClickListener(null);
    this.dayTabView.setOnClickListener(null);
    this.weekTabView.setOnClickListener(null);
    this.monthTabView.setOnClickListener(null);
  }
}
