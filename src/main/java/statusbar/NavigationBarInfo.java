package statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Whether the screen shows a navigation bar, and its height in pixels.
 */
public final class NavigationBarInfo {
    public final boolean hasNavigationBar;
    public final int navigationHeight;

    public NavigationBarInfo(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        // getRealMetrics covers the whole screen, getMetrics only the area apps get; a side bar
        // shows up in the width.
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // The bar takes what the real screen has beyond the usable area.
        hasNavigationBar = real.widthPixels - usable.widthPixels > 0
                || real.heightPixels - usable.heightPixels > 0;
        Resources res = activity.getResources();
        // The system dimen is looked up by name; an id of 0 means it is absent, and the height is
        // then 0.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        navigationHeight = hasNavigationBar && id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
