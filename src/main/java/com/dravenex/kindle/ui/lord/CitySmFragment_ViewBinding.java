/*
 * Connects CitySmFragment to its inflated layout. For each id it finds the required view under
 * source, casts it to the field's type and assigns it directly to the fragment's field. Views that
 * take taps get a listener object that forwards to target.click, and the view is also kept in a
 * field here so that unbind can detach it. Ten views carry listeners: the three tab texts are both
 * fields and click targets, and the other seven are click targets only. unbind removes those
 * listeners but leaves the fragment's view fields set.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;

import butterknife.internal.Utils;

public class CitySmFragment_ViewBinding implements Unbinder {
    /**
     * Kept only for unbind; each holds the view whose listener the constructor installed.
     */
    public final View citySmTextView;
    public final View citySmText1View;
    public final View citySmText2View;
    public final View xunInputView;
    public final View cityAnother1View;
    public final View cityAnitherView;
    public final View cityCrush1View;
    public final View cityCrush2View;
    public final View cityCrush3View;
    public final View cityCrushBangView;

    /**
     * Must run on the main thread. findRequiredView fails with the given description when an id is
     * missing from source, and castView fails when the view has another class, so dropping or
     * retyping any of these ids in the layout breaks binding.
     */
    @UiThread
    public CitySmFragment_ViewBinding(final CitySmFragment target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.citySmList1, "field 'citySmList1'");
        target.citySmList1 = Utils.castView(view, R.id.citySmList1, "field 'citySmList1'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.citySmList2, "field 'citySmList2'");
        target.citySmList2 = Utils.castView(view, R.id.citySmList2, "field 'citySmList2'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.citySmList3, "field 'citySmList3'");
        target.citySmList3 = Utils.castView(view, R.id.citySmList3, "field 'citySmList3'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.citySmList4, "field 'citySmList4'");
        target.citySmList4 = Utils.castView(view, R.id.citySmList4, "field 'citySmList4'", RecyclerView.class);
        // The description names both the field and the click method because this view serves as
        // both.
        view = Utils.findRequiredView(source, R.id.citySmText, "field 'citySmText' and method 'click'");
        target.citySmText = Utils.castView(view, R.id.citySmText, "field 'citySmText'", TextView.class);
        citySmTextView = view;
        view.setOnClickListener(new CitySmTextClick(target));
        view = Utils.findRequiredView(source, R.id.citySmText1, "field 'citySmText1' and method 'click'");
        target.citySmText1 = Utils.castView(view, R.id.citySmText1, "field 'citySmText1'", TextView.class);
        citySmText1View = view;
        view.setOnClickListener(new CitySmText1Click(target));
        view = Utils.findRequiredView(source, R.id.citySmText2, "field 'citySmText2' and method 'click'");
        target.citySmText2 = Utils.castView(view, R.id.citySmText2, "field 'citySmText2'", TextView.class);
        citySmText2View = view;
        view.setOnClickListener(new CitySmText2Click(target));
        view = Utils.findRequiredView(source, R.id.akCircles, "field 'akCircles'");
        target.akCircles = Utils.castView(view, R.id.akCircles, "field 'akCircles'", AkCircle.class);
        view = Utils.findRequiredView(source, R.id.homeAkSrl, "field 'homeAkSrl'");
        target.homeAkSrl = Utils.castView(view, R.id.homeAkSrl, "field 'homeAkSrl'", SwipeRefreshLayout.class);
        // citySmRed is assigned as a plain View and gets no listener.
        view = Utils.findRequiredView(source, R.id.citySmRed, "field 'citySmRed'");
        target.citySmRed = view;
        // Every listener class wraps the same target and calls the same click, so which class a
        // view gets does not matter; click branches on the view id.
        view = Utils.findRequiredView(source, R.id.cityAnither, "method 'click'");
        cityAnitherView = view;
        view.setOnClickListener(new CityNewArrivalsClick(target));
        view = Utils.findRequiredView(source, R.id.cityAnother1, "method 'click'");
        cityAnother1View = view;
        view.setOnClickListener(new CityRecommendedMoreClick(target));
        view = Utils.findRequiredView(source, R.id.xunInput, "method 'click'");
        xunInputView = view;
        view.setOnClickListener(new XunInputClick(target));
        view = Utils.findRequiredView(source, R.id.cityCrushBang, "method 'click'");
        cityCrushBangView = view;
        view.setOnClickListener(new CityCrushBangClick(target));
        view = Utils.findRequiredView(source, R.id.cityCrush3, "method 'click'");
        cityCrush3View = view;
        view.setOnClickListener(new CityCompletedClick(target));
        view = Utils.findRequiredView(source, R.id.cityCrush1, "method 'click'");
        cityCrush1View = view;
        view.setOnClickListener(new CityRankingClick(target));
        view = Utils.findRequiredView(source, R.id.cityCrush2, "method 'click'");
        cityCrush2View = view;
        view.setOnClickListener(new CityLatestClick(target));
    }

    /**
     * Sets each of the ten listeners to null so the forwarding objects no longer reach the
     * fragment; the fragment's view fields remain assigned.
     */
    @Override
    public void unbind() {
        citySmTextView.setOnClickListener(null);
        citySmText1View.setOnClickListener(null);
        citySmText2View.setOnClickListener(null);
        xunInputView.setOnClickListener(null);
        cityAnother1View.setOnClickListener(null);
        cityAnitherView.setOnClickListener(null);
        cityCrush1View.setOnClickListener(null);
        cityCrush2View.setOnClickListener(null);
        cityCrush3View.setOnClickListener(null);
        cityCrushBangView.setOnClickListener(null);
    }
}
