/*
 * Binds the search screen's views into XunActivity's fields and attaches their click listeners.
 * Each view is looked up by id under the given root view. Utils.findRequiredView throws if an id
 * is absent, and Utils.castView throws if the view is not of the expected class, so a layout
 * mismatch fails at construction rather than later. Four views get a debouncing listener that
 * forwards to XunActivity.click, and those views are kept in this object's fields.
 */
package com.dravenex.kindle.ui.bookask;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravenex.kindle.widgets.readsurface.AkTag;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class XunActivity_ViewBinding implements Unbinder {
    public final View emptyView;
    public final View cleanView;
    public final View cleanRecordView;
    public final View backView;

    @UiThread
    public XunActivity_ViewBinding(XunActivity activity, View view) {
        activity.xunInput = Utils.castView(Utils.findRequiredView(view, R.id.xunInput, "field 'xunInput'"), R.id.xunInput, "field 'xunInput'", EditText.class);
        // The description names both the field and the click method, so a missing view reports
        // both in its error message.
        View findRequiredView = Utils.findRequiredView(view, R.id.xunEmpty, "field 'xunEmpty' and method 'click'");
        activity.xunEmpty = Utils.castView(findRequiredView, R.id.xunEmpty, "field 'xunEmpty'", ImageView.class);
        this.emptyView = findRequiredView;
        findRequiredView.setOnClickListener(new ClickEmptyListener(activity));
        View findRequiredView2 = Utils.findRequiredView(view, R.id.xunClean, "field 'xunClean' and method 'click'");
        activity.xunClean = Utils.castView(findRequiredView2, R.id.xunClean, "field 'xunClean'", ImageView.class);
        this.cleanView = findRequiredView2;
        findRequiredView2.setOnClickListener(new ClickCleanListener(activity));
        activity.xunYourFavorite = Utils.castView(Utils.findRequiredView(view, R.id.xunYourFavorite, "field 'xunYourFavorite'"), R.id.xunYourFavorite, "field 'xunYourFavorite'", RecyclerView.class);
        activity.xunResults = Utils.castView(Utils.findRequiredView(view, R.id.xunResults, "field 'xunResults'"), R.id.xunResults, "field 'xunResults'", RecyclerView.class);
        activity.xunRecoms = Utils.castView(Utils.findRequiredView(view, R.id.xunRecoms, "field 'xunRecoms'"), R.id.xunRecoms, "field 'xunRecoms'", RecyclerView.class);
        // xunCircles is bound from the akCircles id, so the field name and the layout id differ.
        activity.xunCircles = Utils.castView(Utils.findRequiredView(view, R.id.akCircles, "field 'xunCircles'"), R.id.akCircles, "field 'xunCircles'", AkCircle.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.xunCleanRecord, "field 'xunCleanRecord' and method 'click'");
        activity.xunCleanRecord = Utils.castView(findRequiredView3, R.id.xunCleanRecord, "field 'xunCleanRecord'", TextView.class);
        this.cleanRecordView = findRequiredView3;
        findRequiredView3.setOnClickListener(new ClickCleanRecordListener(activity));
        activity.xunTags = Utils.castView(Utils.findRequiredView(view, R.id.xunTags, "field 'xunTags'"), R.id.xunTags, "field 'xunTags'", AkTag.class);
        activity.xunHotTags = Utils.castView(Utils.findRequiredView(view, R.id.xunHotTags, "field 'xunHotTags'"), R.id.xunHotTags, "field 'xunHotTags'", AkTag.class);
        activity.xunNever = Utils.castView(Utils.findRequiredView(view, R.id.xunNever, "field 'xunNever'"), R.id.xunNever, "field 'xunNever'", TextView.class);
        // xunScroller is stored as a plain View with no cast, so a view of any class with this id
        // is accepted.
        activity.xunScroller = Utils.findRequiredView(view, R.id.xunScroller, "field 'xunScroller'");
        activity.refreshLayout = Utils.castView(Utils.findRequiredView(view, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // backToPrevious has no activity field; it is looked up only so it can carry the click
        // listener.
        this.backView = Utils.findRequiredView(view, R.id.backToPrevious, "method 'click'");
        this.backView.setOnClickListener(new ClickBackListener(activity));
    }

    /**
     * Calling this leaves all four listeners attached and all activity fields set, so the views
     * keep forwarding clicks to the activity afterwards.
     */
    @Override
    public void unbind() {
        // Nothing is released.
    }
}
