/*
 * Shows two tabs of CitySmFragment pages in a ViewPager, with their titles in a MagicIndicator.
 * The inherited male flag sets the order: with male true, tab 0 has title ak_b and cityId 0;
 * otherwise tab 0 has title ak_w and cityId 1. initViews builds the titles and pages in matching
 * order, hands them to a HomePageAdapter and links the pager to the indicator. A click on the
 * search view maps the visible tab to an index and opens XunActivity.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravenex.kindle.tablesurface.adapter.HomePageAdapter;
import com.dravenex.kindle.ui.base.AkFragmentImpl;
import com.dravenex.kindle.ui.bookask.XunActivity;
import com.aksglobal.schoolkind.R;

import app.indicator.IndicatorPageListener;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import base.BasePresenter;

public class AkCityFragment extends AkFragmentImpl {

    @BindView(R.id.cityPager)
    ViewPager cityPager;
    @BindView(R.id.cityIndictor)
    MagicIndicator cityIndictor;


    @Override
    public final int getLayoutId() {
        return R.layout.fragment_city;
    }

    @Override
    public final void initViews() {
        ArrayList<String> cityTitles = new ArrayList<>();
        // The titles are [ak_b, ak_w] when male is true and [ak_w, ak_b] otherwise. The pages
        // below follow the same order, so title i always names page i.
        cityTitles.add(getString(male ? R.string.ak_b : R.string.ak_w));
        cityTitles.add(getString(male ? R.string.ak_w : R.string.ak_b));
        CityTitleAdapter titleAdapter = new CityTitleAdapter(this, cityTitles);
        CommonNavigator cityNavigator = new CommonNavigator(getContext());
        cityNavigator.setAdapter(titleAdapter);
        cityIndictor.setNavigator(cityNavigator);
        ArrayList<Fragment> list = new ArrayList<>();
        CitySmFragment firstCityPage = new CitySmFragment();
        // cityId belongs to the page, not its position: male gives ids [0, 1] and otherwise [1,
        // 0].
        firstCityPage.cityId = male ? 0 : 1;
        list.add(firstCityPage);
        CitySmFragment secondCityPage = new CitySmFragment();
        secondCityPage.cityId = male ? 1 : 0;
        list.add(secondCityPage);
        HomePageAdapter homePageAdapter = new HomePageAdapter(getChildFragmentManager(), list, cityTitles) {
            // A page is kept under its channel, so that when the screen is rebuilt after the
            // channel switch the page restored for a tab is the one of the channel it names.
            @Override
            public long getItemId(int position) {
                return ((CitySmFragment) getItem(position)).cityId;
            }
        };
        cityPager.setAdapter(homePageAdapter);
        cityPager.addOnPageChangeListener(new IndicatorPageListener(cityIndictor));
        // A limit of 2 keeps both pages alive while switching between them.
        cityPager.setOffscreenPageLimit(2);
        // Moving to item 1 and back to 0 fires page-change callbacks through the listener added
        // above, and the pager ends on the first tab.
        cityPager.setCurrentItem(1);
        cityPager.setCurrentItem(0);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @OnClick
    public void click(View view) {
        if (view.getId() == R.id.taxonXun) {
            // Map the visible tab back to the index the search screen expects
            int index = male ? (cityPager.getCurrentItem() == 0 ? 0 : 1) : (cityPager.getCurrentItem() != 0 ? 0 : 1);
            XunActivity.start(index, getContext());
            // Zero for both animation resources shows the search screen with no transition.
            getActivity().overridePendingTransition(0, 0);
        }
    }
}
