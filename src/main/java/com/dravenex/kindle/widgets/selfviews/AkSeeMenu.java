/*
 * Reading-menu overlay that inflates ak_see_menu into itself and exposes its buttons, labels,
 * chapter seek bar and panels as public fields. These include the embedded AkSeeReal and AkSeeSp
 * views. Listener and activity fields are left for other code to fill. This class itself only sets
 * the night label and icon from the stored setting, resizes the navigation view and shows chapter
 * names.
 */
package com.dravenex.kindle.widgets.selfviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.aksglobal.schoolkind.R;

public class AkSeeMenu extends FrameLayout {
    public View catalogView,nightView,settingView,autoPageView,navView,chapterSeekView;
    public View panelView,menuBar,menuPanel,sidePanel,settingBar;
    public TextView moonText,titleText,prevView,nextView;
    public ImageView moonIcon,settingDot;
    public AppCompatSeekBar seekBar;
    public AkSeeReal seeReal;
    public AkSeeSp seeSp;
    /**
     * Stored for other code; nothing in this class calls through these listeners or the activity.
     */
    public MenuListener menuListener;
    public AkSeeReal.RealListener realListener;
    public AkSeeSp.AkSeeSpListener spListener;
    public AkBookActivity activity;
    public AkSeeMenu(Context context) {
        super(context);
        initView(context);
    }

    public AkSeeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AkSeeMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public final void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.ak_see_menu, this);
        catalogView = view.findViewById(R.id.logSee);
        nightView = view.findViewById(R.id.blackSee);
        settingView = view.findViewById(R.id.saySee);
        autoPageView = view.findViewById(R.id.seeSet);
        moonText = view.findViewById(R.id.textBlcak);
        moonIcon = view.findViewById(R.id.imageBlcak);
        settingDot = view.findViewById(R.id.seePoint);
        // The embedded panels are found in the inflated layout, so they are built by inflation and
        // have already run their own initView.
        seeReal = view.findViewById(R.id.akSeeReal);
        navView = view.findViewById(R.id.seeNavigation);
        seeSp = view.findViewById(R.id.akSeeSp1);
        chapterSeekView = view.findViewById(R.id.seeChapterSeek);
        titleText = view.findViewById(R.id.sayChapterTitle);
        seekBar = view.findViewById(R.id.seeCurrentSeek);
        prevView = view.findViewById(R.id.textPrevious);
        nextView = view.findViewById(R.id.textNext);
        panelView = view.findViewById(R.id.seePanel);
        menuBar = view.findViewById(R.id.seeMenuBar);
        menuPanel = view.findViewById(R.id.seeMenuPanel);
        sidePanel = view.findViewById(R.id.seeSidePanel);
        settingBar = view.findViewById(R.id.seeSettingBar);
    }

    public final void refreshNightMode(){
        boolean nightOn = AkConf.getAkMoon();
        // Label and icon both follow AkConf.getAkMoon(): in_da with ic_sun when it is true, in_ni
        // with ic_sun_star when false.
        moonText.setText(nightOn?R.string.in_da:R.string.in_ni);
        moonIcon.setImageResource(nightOn?R.mipmap.ic_sun:R.mipmap.ic_sun_star);
    }



    /**
     * Called by the reader once the listeners are set: the night label shows the stored mode.
     */
    public final void initViews(){
        refreshNightMode();
    }

    public interface MenuListener{

    }

    public void setSeeNavigation(int height){
        // Changes the height inside the existing layout params without setLayoutParams or
        // requestLayout, so the new height applies on the next layout pass.
        navView.getLayoutParams().height = height;
    }

    public AppCompatSeekBar getSeekBar(){
        return seekBar;
    }


    public final void setChapterName(String name){
        // Visibility is set on every call, so a title hidden elsewhere reappears with the new
        // name.
        titleText.setVisibility(VISIBLE);
        titleText.setText(name);
    }
}
