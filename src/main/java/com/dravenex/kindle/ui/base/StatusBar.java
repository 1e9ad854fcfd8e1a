package com.dravenex.kindle.ui.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

import com.dravenex.kindle.widgets.hornview.StatusTheme;

/**
 * The screen's status and navigation bar settings. Setters only change params; apply() writes
 * them to the window. The content is drawn behind a transparent status bar.
 */
public final class StatusBar {

    public static final class Params {
        /** Lay the content out behind the navigation bar as well. */
        public boolean fullScreen;
        /** Pick dark navigation bar icons by itself when the navigation bar colour is light. */
        public boolean autoDarkFont;
        public int statusBarColor = Color.TRANSPARENT;
        public boolean statusBarDarkFont;
        /**
         * From 0 to 1, this is how far apply blends statusBarColor towards black; 0 keeps the
         * colour as it is.
         */
        public float statusBarAlpha;
        public int navigationBarColor = Color.BLACK;
        /** The colour the navigation bar blends towards when navigationBarAlpha is set. */
        public int navigationBarColorTransform = Color.BLACK;
        public boolean navigationBarDarkIcon;
        /**
         * From 0 to 1, this is how far apply blends navigationBarColor towards
         * navigationBarColorTransform.
         */
        public float navigationBarAlpha;
        public StatusTheme barHide;
    }

    public final Activity activity;
    public final Params params = new Params();

    public StatusBar(Activity activity) {
        this.activity = activity;
    }

    /**
     * Dark status bar icons when dark is true; alpha darkens the bar colour where dark icons are
     * not available (before API 23).
     */
    public StatusBar setStatusBarDark(float alpha, boolean dark) {
        params.statusBarDarkFont = dark;
        // From API 23 the icons themselves turn dark, so no darkening is needed; on API 21 an
        // alpha of 0.2 blends transparent to 0x33000000.
        params.statusBarAlpha = (dark && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ? alpha : 0F;
        return this;
    }

    /**
     * Dark navigation bar icons when dark is true; alpha darkens the bar colour where dark icons
     * are not available (before API 26).
     */
    public StatusBar setNavigationBarDark(float alpha, boolean dark) {
        params.navigationBarDarkIcon = dark;
        // From API 26 dark navigation icons exist, so alpha drops to 0 there.
        params.navigationBarAlpha = (dark && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) ? alpha : 0F;
        return this;
    }

    /**
     * ONLY_STATUS and STATUS_BAR hide the status bar, ONLY_NAV the navigation bar, BOTH_BAR_NAV
     * both; null shows both.
     */
    public StatusBar hideBar(StatusTheme theme) {
        params.barHide = theme;
        return this;
    }

    public void apply() {
        Window window = activity.getWindow();
        // No window means the activity is not attached yet, so nothing is applied.
        if (window == null) {
            return;
        }
        // Translucent flags override the bar colours set below, so they are cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The bar colour setters only take effect with this flag set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.blendARGB(params.statusBarColor, Color.BLACK, params.statusBarAlpha));
        window.setNavigationBarColor(ColorUtils.blendARGB(params.navigationBarColor, params.navigationBarColorTransform, params.navigationBarAlpha));

        // Content always extends behind the status bar; LAYOUT_STABLE keeps the insets fixed when
        // bars hide or show.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (params.fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        // ONLY_STATUS and STATUS_BAR have the same effect here.
        boolean hideStatus = params.barHide == StatusTheme.ONLY_STATUS || params.barHide == StatusTheme.STATUS_BAR
                || params.barHide == StatusTheme.BOTH_BAR_NAV;
        boolean hideNav = params.barHide == StatusTheme.ONLY_NAV || params.barHide == StatusTheme.BOTH_BAR_NAV;
        if (hideStatus) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (hideNav) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (hideStatus || hideNav) {
            // Hidden bars reappear on a swipe and then hide again by themselves.
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        if (params.statusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        boolean darkNav = params.navigationBarDarkIcon;
        if (params.autoDarkFont) {
            // This overrides navigationBarDarkIcon and uses the colour before blending; white
            // (1.0) gets dark icons and black (0) light ones.
            darkNav = ColorUtils.calculateLuminance(params.navigationBarColor) > 0.5;
        }
        if (darkNav && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        // This replaces the previous flags completely, so every apply must carry the full bar
        // state.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
