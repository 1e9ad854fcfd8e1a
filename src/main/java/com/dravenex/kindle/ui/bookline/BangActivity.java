/*
 * Hosts one ranking page: initView builds a ViewPager holding a single BangFragment with one title
 * through HomePageAdapter. The activity has no presenter. Clicks on the back and bangXun views
 * come in through debounced listeners that call click and clickItem. Back finishes the activity,
 * and bangXun opens XunActivity.
 */
package com.dravenex.kindle.ui.bookline;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravenex.kindle.mylabor.AkTrad;
import com.dravenex.kindle.tablesurface.adapter.HomePageAdapter;
import com.dravenex.kindle.ui.base.AkActivityStatus;
import com.dravenex.kindle.ui.bookask.XunActivity;
import com.aksglobal.schoolkind.R;

import base.BasePresenter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BangActivity extends AkActivityStatus {

    @BindView(R.id.bangVPager)
    ViewPager bangVPager;
    @BindView(R.id.bangIndictor)
    MagicIndicator bangIndictor;
    public static final int defaultIndex = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bang;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        AkTrad.getInstance().showAkNormal(this);
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.ak_b));

        final ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new BangFragment());
        HomePageAdapter pageAdapter =
                new HomePageAdapter(getSupportFragmentManager(), fragments, titles);
        bangVPager.setAdapter(pageAdapter);
        // With only one fragment, an offscreen limit of 1 keeps no other page alive.
        bangVPager.setOffscreenPageLimit(1);
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @OnClick
    public void click(View v) {
        if (v.getId() == R.id.backToPrevious) {
            finish();
        }
    }

    @OnClick
    public void clickItem(View v) {
        // Both the back and bangXun views reach this method; other ids fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.backToPrevious: {
                finish();
                break;
            }
            case R.id.bangXun: {
                // Passes 0 when male is true and 1 otherwise, then turns off the transition
                // animation so XunActivity appears at once.
                XunActivity.start(male ? 0 : 1, this);
                overridePendingTransition(0, 0);
                break;
            }
        }
    }
}
