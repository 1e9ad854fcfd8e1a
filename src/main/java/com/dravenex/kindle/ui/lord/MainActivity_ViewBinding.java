/*
 * Binds MainActivity's layout by finding each required view under source, casting it to its
 * field's type and assigning it to the activity. Three views get listeners that forward to
 * MainActivity.click, and their references are kept here so that unbind can remove those
 * listeners. akSayFinish is a click target only, with no field on the activity, while akHomePager,
 * guaBottomBar and akSayStage are fields with no listener.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dravenex.kindle.widgets.readsurface.HomeSayView;
import com.aksglobal.schoolkind.R;
import com.winton.bottomnavigationview.NavigationView;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    public final View akSayImgView;
    public final View akSayResumeView;
    public final View akSayFinishView;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        View view;
        // A missing id or a view of the wrong class makes the Utils lookup fail with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.akHomePager, "field 'akHomePager'");
        target.akHomePager = Utils.castView(view, R.id.akHomePager, "field 'akHomePager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.guaBottomBar, "field 'guaBottomBar'");
        target.guaBottomBar = Utils.castView(view, R.id.guaBottomBar, "field 'guaBottomBar'", NavigationView.class);
        view = Utils.findRequiredView(source, R.id.akSayImg, "field 'akSayImg' and method 'click'");
        target.akSayImg = Utils.castView(view, R.id.akSayImg, "field 'akSayImg'", ImageView.class);
        akSayImgView = view;
        view.setOnClickListener(new SayImgClick(target));
        view = Utils.findRequiredView(source, R.id.akSayResume, "field 'akSayResume' and method 'click'");
        target.akSayResume = Utils.castView(view, R.id.akSayResume, "field 'akSayResume'", ImageView.class);
        akSayResumeView = view;
        view.setOnClickListener(new SayResumeClick(target));
        view = Utils.findRequiredView(source, R.id.akSayStage, "field 'akSayStage'");
        target.akSayStage = Utils.castView(view, R.id.akSayStage, "field 'akSayStage'", HomeSayView.class);
        view = Utils.findRequiredView(source, R.id.akSayFinish, "method 'click'");
        akSayFinishView = view;
        view.setOnClickListener(new SayFinishClick(target));
    }

    /**
     * Clears only the three listeners; the activity's view fields stay as the constructor set
     * them.
     */
    @Override
    public void unbind() {
        akSayImgView.setOnClickListener(null);
        akSayResumeView.setOnClickListener(null);
        akSayFinishView.setOnClickListener(null);
    }
}
