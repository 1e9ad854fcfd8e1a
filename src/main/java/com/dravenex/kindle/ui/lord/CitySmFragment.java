/*
 * Shows a screen of four book lists filled from one presenter response, and routes taps on its
 * tabs and links to other activities. initData, onRefresh and restartLoading all call
 * loadUrbanSmall with cityId. The presenter answers through showUrbanSmall or showEmpty, which
 * stop the refresh indicator and then either fill the adapters or put akCircles into its showOff
 * state. showUrbanSmall keeps the ranking groups in topBangs, and the three tab views later draw a
 * new sample from the group at their position. Every list shown is a random subset chosen by
 * pickRandomBooks, so two loads of the same data can show different books.
 */
package com.dravenex.kindle.ui.lord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravenex.kindle.mvp.beans.GenUrbanSmall;
import com.dravenex.kindle.mvp.beans.TopBangs;
import com.dravenex.kindle.mvp.beans.UrbanBook;
import com.dravenex.kindle.tablesurface.adapter.CityBangAdapter;
import com.dravenex.kindle.tablesurface.adapter.CitySmAdapter;
import com.dravenex.kindle.tablesurface.adapter.LauncherBaseAdapter;
import com.dravenex.kindle.ui.base.AkFragmentImpl;
import com.dravenex.kindle.ui.bookask.XunActivity;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.ui.bookhim.AnotherActivity;
import com.dravenex.kindle.ui.bookline.BangActivity;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;

import base.BasePresenter;

import contract.UrbanSmallContract;
import contract.UrbanSmallView;

import app.books.UrbanSmallPresenter;

import callbacks.AnotherListener;
import callbacks.CitySmListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One object serves as the presenter's view (showUrbanSmall, showEmpty), as the swipe refresh
 * listener and as the argument given to each adapter's constructor, and it receives book taps
 * through onBookClick.
 */
public class CitySmFragment extends AkFragmentImpl implements UrbanSmallView, AnotherListener, SwipeRefreshLayout.OnRefreshListener, CitySmListener {

    /**
     * CitySmFragment_ViewBinding assigns these fields directly, so they need at least package
     * access.
     */
    @BindView(R.id.citySmList1)
    RecyclerView citySmList1;
    @BindView(R.id.citySmList2)
    RecyclerView citySmList2;
    @BindView(R.id.citySmList3)
    RecyclerView citySmList3;
    @BindView(R.id.citySmList4)
    RecyclerView citySmList4;
    @BindView(R.id.citySmText)
    TextView citySmText;
    @BindView(R.id.citySmText1)
    TextView citySmText1;
    @BindView(R.id.citySmText2)
    TextView citySmText2;
    @BindView(R.id.akCircles)
    AkCircle akCircles;
    @BindView(R.id.homeAkSrl)
    SwipeRefreshLayout homeAkSrl;
    @BindView(R.id.citySmRed)
    View citySmRed;
    public CityBangAdapter bangAdapter;
    public LauncherBaseAdapter launcherAdapter;
    public CitySmAdapter citySmAdapter1;
    public CitySmAdapter citySmAdapter2;
    /**
     * Holds the tab TextViews in the order citySmText, citySmText1, citySmText2, so a position
     * here equals both the selectTab argument and the topBangs index that tab shows.
     */
    public final ArrayList<TextView> tabViews = new ArrayList<>();
    /**
     * Ranking groups from the last successful response, null before one arrives; tab clicks read
     * entries 0 to 2, so the list needs at least three.
     */
    public List<TopBangs> topBangs;
    /**
     * Passed unchanged to every loadData call and to the AnotherActivity launches. Kept in the
     * saved state, so that a page restored when the screen is rebuilt loads its own channel.
     */
    public int cityId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has a saved bundle; a fresh one keeps whatever cityId already
        // holds.
        if (savedInstanceState != null) cityId = savedInstanceState.getInt("cityId");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("cityId", cityId);
    }

    @Override
    public final void initViews() {
        // The tabs are registered before selectTab(0) so that the first tab starts highlighted.
        tabViews.add(citySmText);
        tabViews.add(citySmText1);
        tabViews.add(citySmText2);
        selectTab(0);

        citySmList1.setLayoutManager(new NoScrollGridLayoutManager(getContext()));
        citySmAdapter1 = new CitySmAdapter(this);
        citySmList1.setAdapter(citySmAdapter1);

        citySmList2.setLayoutManager(new NoScrollLinearLayoutManager(getContext()));
        launcherAdapter = new LauncherBaseAdapter(this);
        citySmList2.setAdapter(launcherAdapter);

        citySmList3.setLayoutManager(new NoScrollGridLayoutManager(getContext()));
        citySmAdapter2 = new CitySmAdapter(this);
        citySmList3.setAdapter(citySmAdapter2);

        citySmList4.setLayoutManager(new NoScrollLinearLayoutManager(getContext()));
        bangAdapter = new CityBangAdapter(this);
        citySmList4.setAdapter(bangAdapter);

        // Retrying from the error view reloads the data
        akCircles.clickListener = v -> restartLoading(this);
        // Swipe-down gestures on homeAkSrl arrive at this fragment's onRefresh.
        homeAkSrl.setOnRefreshListener(this);
    }

    // Picks count distinct random items; the list itself is returned when count does not fit
    public static List pickRandomBooks(List origin, int count) {
        // Null, empty, count 0 and count above the size all return origin itself, not a copy, so a
        // list of 5 asked for 8 comes back whole and in its original order.
        if (origin == null || origin.isEmpty() || count == 0 || count > origin.size()) return origin;
        Random random = new Random();
        List usedIndexes = new ArrayList();
        List result = new ArrayList();
        // A count of 1 takes one random item without tracking used indexes.
        if (count <= 1) {
            result.add(origin.get(random.nextInt(origin.size())));
        } else {
            // Math.ceil on an int leaves it unchanged; the loop collects count distinct indexes,
            // for example 8 out of a list of 10.
            for (int i = 0; i < Math.ceil(count); i++) {
                int index = random.nextInt(origin.size());
                if (!usedIndexes.contains(index)) {
                    usedIndexes.add(index);
                    result.add(origin.get(index));
                } else {
                    // A repeated index undoes the step so the draw is tried again; this ends
                    // because count never exceeds the size, but when count equals the size the
                    // last picks can need many retries.
                    i--;
                }
            }
        }
        return result;
    }

    /**
     * Static so that the retry lambda in initViews can call it; it puts akCircles into its showIn
     * state, then repeats the load for the current cityId.
     */
    public static void restartLoading(CitySmFragment citySmFragment) {
        citySmFragment.akCircles.showIn();
        ((UrbanSmallContract) citySmFragment.presenter).loadUrbanSmall(citySmFragment.cityId);
    }

    @OnClick({R.id.citySmText, R.id.citySmText1, R.id.citySmText2, R.id.xunInput, R.id.cityAnother1,
            R.id.cityAnither, R.id.cityCrush1, R.id.cityCrush2, R.id.cityCrush3, R.id.cityCrushBang})
    public void click(View v) {
        // Each tab case highlights its tab and replaces the ranking list with a fresh random 8
        // from the matching topBangs group; the three tab cases differ only in the index.
        switch (v.getId()) {
            case R.id.citySmText:
                selectTab(0);
                bangAdapter.books = pickRandomBooks(topBangs.get(0).akUbronBangs1, 8);
                bangAdapter.notifyDataSetChanged();
                break;
            case R.id.citySmText1:
                selectTab(1);
                bangAdapter.books = pickRandomBooks(topBangs.get(1).akUbronBangs1, 8);
                bangAdapter.notifyDataSetChanged();
                break;
            case R.id.citySmText2:
                selectTab(2);
                bangAdapter.books = pickRandomBooks(topBangs.get(2).akUbronBangs1, 8);
                bangAdapter.notifyDataSetChanged();
                break;
            case R.id.xunInput:
                XunActivity.start(0, getContext());
                break;
            // Each AnotherActivity launch passes a fixed number (2, 1 or 4), cityId and a title
            // string taken from resources.
            case R.id.cityCrush2:
                AnotherActivity.start(getContext(), 2, cityId, getString(R.string.ak_book_latest));
                break;
            case R.id.cityCrush3:
                AnotherActivity.start(getContext(), 1, cityId, getString(R.string.ak_book_finsh));
                break;
            case R.id.cityAnother1:
            // Three different views fall through to the same BangActivity launch.
            case R.id.cityCrush1:
            case R.id.cityCrushBang:
                Context context = getContext();
                context.startActivity(new Intent(context, BangActivity.class));
                break;
            case R.id.cityAnither:
                AnotherActivity.start(getContext(), 4, cityId, getString(R.string.latest_baby));
                break;
        }
    }

    /**
     * First load for this page; the cast needs the presenter object to implement
     * UrbanSmallContract.
     */
    @Override
    public final void initData() {
        ((UrbanSmallContract) presenter).loadUrbanSmall(cityId);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_urbansm;
    }

    /**
     * Supplies the presenter that initData, onRefresh and restartLoading cast to
     * UrbanSmallContract.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new UrbanSmallPresenter();
    }

    /**
     * Book taps from the adapters open InfoActivity with the book's _id, always passing true as
     * the third argument.
     */
    @Override
    public final void onBookClick(UrbanBook book) {
        InfoActivity.launch(getContext(), book._id, true);
    }

    @Override
    public final void showUrbanSmall(GenUrbanSmall response) {
        // The refresh indicator is stopped first, so it ends for both outcomes, including one
        // started by a manual swipe.
        homeAkSrl.setRefreshing(false);
        // A null response or null data leaves the previous lists in place and only switches
        // akCircles to showOff.
        if (response == null || response.data == null) {
            akCircles.showOff();
            return;
        }
        // The tab highlight goes back to 0 because the ranking list below is refilled from group
        // 0.
        this.topBangs = response.data.akUbronBangs;
        selectTab(0);
        // Sample sizes are 8 ranking books, 10 for the linear list and 6 for each grid; a source
        // shorter than its size is shown whole.
        bangAdapter.books = pickRandomBooks(topBangs.get(0).akUbronBangs1, 8);
        bangAdapter.notifyDataSetChanged();
        launcherAdapter.books = pickRandomBooks(response.data.akUbronBookLike, 10);
        launcherAdapter.notifyDataSetChanged();
        citySmAdapter1.books = pickRandomBooks(response.data.akUbronBkTop, 6);
        citySmAdapter1.notifyDataSetChanged();
        akCircles.showCurrent();
        citySmAdapter2.books = pickRandomBooks(response.data.akUbronBook, 6);
        citySmAdapter2.notifyDataSetChanged();
    }

    @Override
    public final void showEmpty() {
        // Same outcome as a null response: stop the refresh indicator and switch akCircles to
        // showOff.
        homeAkSrl.setRefreshing(false);
        akCircles.showOff();
    }

    /**
     * Only starts the load. The lists change when showUrbanSmall arrives, while the tab highlight
     * returns to 0 straight away.
     */
    @Override
    public final void onRefresh() {
        ((UrbanSmallContract) presenter).loadUrbanSmall(cityId);
        selectTab(0);
    }

    /**
     * Selects only the tab at index and clears the others; an index outside 0 to 2 leaves all
     * three cleared.
     */
    public final void selectTab(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(index == i);
        }
    }
}
