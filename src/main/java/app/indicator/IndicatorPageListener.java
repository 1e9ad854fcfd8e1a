package app.indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Forwards every ViewPager callback to the indicator. Events that arrive while it has no navigator
 * are dropped, not queued. The navigator is reread on each call.
 */
public final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final MagicIndicator indicator;

    public IndicatorPageListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (this.indicator.getNavigator() != null) {
            this.indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.indicator.getNavigator() != null) {
            this.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        if (this.indicator.getNavigator() != null) {
            this.indicator.onPageSelected(position);
        }
    }
}
