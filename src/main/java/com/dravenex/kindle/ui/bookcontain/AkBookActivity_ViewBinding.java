/*
 * Connects an AkBookActivity to the views of its inflated layout in the ButterKnife
 * generated-binding style. Each required view is looked up by id, cast to the field's type where
 * needed, and stored on the activity. Five views get debounced click listeners that all forward to
 * the activity's single click(View) method, so that method must tell them apart by id.
 * Construction must run on the UI thread after the layout exists, because findRequiredView throws
 * when an id is absent.
 */
package com.dravenex.kindle.ui.bookcontain;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravenex.kindle.reader.readoutside.AkReadView;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.dravenex.kindle.widgets.selfviews.AkSeeHalf;
import com.dravenex.kindle.widgets.selfviews.AkSeeLead;
import com.dravenex.kindle.widgets.selfviews.AkSeeMenu;
import com.aksglobal.schoolkind.R;

public class AkBookActivity_ViewBinding implements Unbinder {
    /**
     * These hold the five views that received click listeners.
     */
    public final View loveBackgroundView;
    public final View loveBookView;
    public final View backView;
    public final View disView;
    public final View headAnotherView;

    @UiThread
    public AkBookActivity_ViewBinding(AkBookActivity akBookActivity, View view) {
        // The description strings are used only in the exception message when a lookup or cast
        // fails.
        akBookActivity.akReadview = Utils.castView(Utils.findRequiredView(view,
                R.id.akReadview, "field 'akReadview'"), R.id.akReadview, "field 'akReadview'",
                AkReadView.class);
        akBookActivity.kaBaseRelate = Utils.castView(Utils.findRequiredView(view,
                R.id.kaBaseRelate, "field 'kaBaseRelate'"), R.id.kaBaseRelate,
                "field 'kaBaseRelate'", RelativeLayout.class);
        akBookActivity.akMaskContent = Utils.findRequiredView(view,
                R.id.akMaskContent, "field 'akMaskContent'");
        akBookActivity.akTopbarTool = Utils.findRequiredView(view,
                R.id.akTopbarTool, "field 'akTopbarTool'");
        akBookActivity.akReadToolbar = Utils.castView(Utils.findRequiredView(view, R.id.akReadToolbar, "field 'akReadToolbar'"), R.id.akReadToolbar, "field 'akReadToolbar'", Toolbar.class);
        akBookActivity.akCircles = Utils.castView(Utils.findRequiredView(view,
                R.id.akCircles, "field 'akCircles'"), R.id.akCircles, "field 'akCircles'"
                , AkCircle.class);
        akBookActivity.akReadSpeed = Utils.findRequiredView(view,
                R.id.akReadSpeed, "field 'akReadSpeed'");
        akBookActivity.akLoveBook = Utils.castView(Utils.findRequiredView(view,
                R.id.akLoveBook, "field 'akLoveBook'"), R.id.akLoveBook,
                "field 'akLoveBook'", TextView.class);
        // loveBackground is both stored on the activity and clickable, so its description names
        // both the field and the method.
        akBookActivity.loveBackground = Utils.findRequiredView(view,
                R.id.loveBackground, "field 'loveBackground' and method 'click'");
        // This is the same view the activity now holds. It is kept here alongside the views that
        // no activity field stores.
        loveBackgroundView = akBookActivity.loveBackground;
        loveBackgroundView.setOnClickListener(new LoveBackgroundClick(akBookActivity));
        akBookActivity.akReadBanner = Utils.findRequiredView(view,
                R.id.akReadBanner, "field 'akReadBanner'");
        akBookActivity.halfAd = Utils.castView(Utils.findRequiredView(view,
                R.id.halfAd, "field 'halfAd'"), R.id.halfAd, "field 'halfAd'",
                AkSeeHalf.class);
        akBookActivity.akReadConfig = Utils.castView(Utils.findRequiredView(view,
                R.id.akReadConfig, "field 'akReadConfig'"),
                R.id.akReadConfig, "field 'akReadConfig'", AkSeeMenu.class);
        akBookActivity.akReadStudy = Utils.castView(Utils.findRequiredView(view,
                R.id.akReadStudy, "field 'akReadStudy'"),
                R.id.akReadStudy, "field 'akReadStudy'", AkSeeLead.class);
        akBookActivity.akBannerContent = Utils.castView(Utils.findRequiredView(view,
                R.id.akBannerContent, "field 'akBannerContent'"),
                R.id.akBannerContent, "field 'akBannerContent'", FrameLayout.class);
        // These four views are only click targets and no activity field keeps them, so the
        // binding's own fields are the only references held here.
        loveBookView = Utils.findRequiredView(view, R.id.loveBookAk, "method 'click'");
        loveBookView.setOnClickListener(new LoveBookClick(akBookActivity));
        backView = Utils.findRequiredView(view, R.id.backToPrevious, "method 'click'");
        backView.setOnClickListener(new BackClick(akBookActivity));
        disView = Utils.findRequiredView(view, R.id.akDis, "method 'click'");
        disView.setOnClickListener(new DisClick(akBookActivity));
        headAnotherView = Utils.findRequiredView(view, R.id.headAnother, "method 'click'");
        headAnotherView.setOnClickListener(new HeadAnotherClick(akBookActivity));
    }

    /**
     * Does nothing, so the activity's view fields and all five click listeners stay set after this
     * call.
     */
    @Override
    public void unbind() {
        // No bindings are released.
    }

}
