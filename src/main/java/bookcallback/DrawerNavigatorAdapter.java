/*
 * Builds the tab strip of the reader's drawer for a CommonNavigator. The title list is the single
 * source of tabs: its size gives the count and each entry becomes one title view. Every title view
 * gets its own TabClick bound to its index, which drives the activity's view pager. getIndicator
 * supplies the underline shared by all tabs.
 */
package bookcallback;

import android.content.Context;
import android.view.View;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.widgets.readsurface.AkPagerTitle;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Tabs of the reader's drawer (chapters, bookmarks) over the drawer's view pager; a tapped tab
 * shows its page.
 */
public final class DrawerNavigatorAdapter extends CommonNavigatorAdapter {
    public final AkBookActivity activity;
    /**
     * Tab order follows this list; index i of a tab is index i here and page i of the pager.
     */
    public final List<String> titles;

    public DrawerNavigatorAdapter(AkBookActivity activity, List<String> titles) {
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int index) {
        AkPagerTitle titleView = new AkPagerTitle(context);
        titleView.setText(titles.get(index));
        titleView.setTextSize(16.0F);
        // Colors come from the activity's resources, not the passed context: grey when unselected,
        // dark when selected.
        titleView.setNormalColor(activity.getResources().getColor(R.color.ak_draw_999999));
        titleView.setSelectedColor(activity.getResources().getColor(R.color.ak_draw_303030));
        // A separate listener per tab keeps the index fixed, so no lookup of the tapped view is
        // needed.
        titleView.setOnClickListener(new TabClick(activity, index));
        return titleView;
    }

    @Override
    public final LinePagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(UIUtil.dip2px(context, 4.0));
        // MODE_EXACTLY keeps the line at the fixed 18 dp width below instead of the title's width;
        // all sizes go through dip2px so they scale with screen density.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, 18.0));
        indicator.setRoundRadius(UIUtil.dip2px(context, 4.0));
        indicator.setColors(activity.getResources().getColor(R.color.ak_draw_23b382));
        return indicator;
    }

    /**
     * Shows the drawer page of the tapped tab.
     */
    public static final class TabClick implements View.OnClickListener {
        public final AkBookActivity activity;
        public final int index;

        public TabClick(AkBookActivity activity, int index) {
            this.activity = activity;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Requires the activity's viewPager to be set before any tab is tapped.
            activity.viewPager.setCurrentItem(index);
        }
    }
}
