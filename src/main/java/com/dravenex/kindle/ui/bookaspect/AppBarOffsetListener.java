/*
 * Restyles the detail screen's top bar as the app bar collapses. With no scroll the bar is
 * transparent, shows the ic_finish_w back icon and hides the title. Part-way it switches to the
 * ic_finish icon. Once the scroll reaches the threshold, the bar turns white and shows the title.
 */
package com.dravenex.kindle.ui.bookaspect;

import android.view.View;

import com.dravenex.kindle.mylabor.BarDetail;
import com.aksglobal.schoolkind.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 用于处理 滚动时Toolbar 的变化
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final InfoActivity activity;
    public AppBarOffsetListener(InfoActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        final int space=BarDetail.dp2Px(24);
        // The threshold is the app bar height minus the toolbar height minus 24dp; e.g. a 600px
        // bar, a 150px toolbar and 72px of margin give 378, so the title appears from 378px of
        // scroll.
        final int full=appBarLayout.getHeight()-activity.infoTopBar.getHeight()- space;
        final int scrolledBy= Math.abs(verticalOffset);
        if(scrolledBy<=InfoActivity.NO_OFFSET){
            activity.backToPrevious.setImageResource(R.mipmap.ic_finish_w);
            activity.infoTopBar.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            activity.tvInfoTop.setVisibility(View.GONE);
        }
        else if(scrolledBy<full){
            activity.backToPrevious.setImageResource(R.mipmap.ic_finish);
            activity.tvInfoTop.setVisibility(View.GONE);
        }
        else if(scrolledBy>=full){
            activity.tvInfoTop.setVisibility(View.VISIBLE);
            activity.infoTopBar.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.backToPrevious.setImageResource(R.mipmap.ic_finish);
        }
    }
}
