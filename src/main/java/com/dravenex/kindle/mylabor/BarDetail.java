/*
 * Screen and color helpers: a luminance test, the display size in pixels, the status bar height
 * read by reflection, and dp/sp to pixel conversion using the application's display metrics. None
 * keep state; each call reads the current metrics.
 */
package com.dravenex.kindle.mylabor;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.dravenex.kindle.application.DraveNex;

import java.lang.reflect.Field;

public class BarDetail {


    public static boolean colorDarkIs(@ColorInt int color) {
        // Darkness is one minus weighted luma over 255: white gives 0 (returns true), black gives
        // 1 (false), and gray 128 gives about 0.498 (false). So true means a light color.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        if (darkness < 0.4) {
            return true;
        } else {
            return false;
        }

    }

    public static int[] getWAndHPx(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics screenMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(screenMetrics);
        // Index 0 holds the width and index 1 the height.
        int[] sizePx = new int[2];
        sizePx[0] = screenMetrics.widthPixels;
        sizePx[1] = screenMetrics.heightPixels;
        return sizePx;
    }

    public static int detailBarH(Context context) {
        Class<?> dimenClass = null;
        Object obj = null;
        Field field = null;
        int statusBarResId = 0, statusBarHeight = 0;
        try {
            // Reads the framework's internal dimen id by reflection; any failure is printed and
            // the method returns 0.
            dimenClass = Class.forName("com.android.internal.R$dimen");
            obj = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            statusBarResId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(statusBarResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;

    }

    public static int getScreenHeight(WindowManager windowManager) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * dp转px
     */
    public static int dp2Px(final float val) {
        final float scale = getDisplayMetrics().density;
        // Rounds half away from zero because the int cast truncates toward zero: 1.5 dp at density
        // 3 gives 4.5 + 0.5 = 5, and -1.5 gives -4.5 - 0.5 = -5.
        return (int) (val * scale + (val >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * dp转px
     */
    public static int dp2Px(final int val) {
        final float scale = getDisplayMetrics().density;
        return (int) (val * scale + (val >= 0 ? 1 : -1) * 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return DraveNex.instance.getResources().getDisplayMetrics();
    }

    /**
     * sp转px
     */
    public static int sp2Px(final int val) {
        final float fontScale = getDisplayMetrics().scaledDensity;
        // Adds 0.5 before truncating, so 15 sp at scaledDensity 1.5 gives 22.5 + 0.5 = 23.
        return (int) (val * fontScale + 0.5f);
    }


}
