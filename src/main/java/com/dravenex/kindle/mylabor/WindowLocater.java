/*
 * Caches the screen size in pixels from the first activity passed to locate, and uses it to
 * position a popup view next to an anchor. Before locate runs, the getters fall back to
 * dp2Px(1920) for height and dp2Px(1080) for width. -1 marks a size that has not been read yet.
 */
package com.dravenex.kindle.mylabor;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

public class WindowLocater {
	private static int screenWidthPx = -1;
	private static int screenHeightPx = -1;

	public static int getScreenHeightPx() {
		if (WindowLocater.screenHeightPx == -1) {
			return BarDetail.dp2Px(1920);
		}
		return WindowLocater.screenHeightPx;
	}

	public static int getScreenWidthPx() {
		if (WindowLocater.screenWidthPx == -1) {
			return BarDetail.dp2Px(1080);
		}
		return WindowLocater.screenWidthPx;
	}

	/**
	 * 初始化屏幕尺寸
	 * 
	 * @param activity
	 */
	public static void locate(Activity activity) {
		// Only the first call measures. Later calls, even from another activity or after rotation,
		// keep the cached values.
		if (screenWidthPx != -1) {
			return;
		}
		// 获取屏幕密度
		DisplayMetrics displayMetrics = activity.getResources()
				.getDisplayMetrics();
		screenWidthPx = ((displayMetrics.widthPixels));// 宽
		screenHeightPx = ((displayMetrics.heightPixels));// 高
		Display defaultDisplay = activity.getWindowManager()
				.getDefaultDisplay();
		// The resource metrics read above are overwritten by the default display's metrics,
		// written into the same object.
		defaultDisplay.getMetrics(displayMetrics);
		screenWidthPx = ((displayMetrics.widthPixels));
		screenHeightPx = ((displayMetrics.heightPixels));
	}

	/**
	 * 定位view
	 * 
	 * @param anchor
	 * @param anchorView
	 */
	public static int[] locateView(View anchor, View anchorView) {
		int[] anchorParameter = new int[2];

		int[] anchorLoc = new int[2];
		// 获取锚点View在屏幕上的左上角坐标位置
		anchor.getLocationOnScreen(anchorLoc);
		int anchorHeight = anchor.getHeight();
		// 获取屏幕的高宽
		int screenH = WindowLocater.getScreenHeightPx();
		int screenW = WindowLocater.getScreenWidthPx();

		// 测量contentView
		anchorView.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);
		int contentHeight = anchorView.getMeasuredHeight();
		int contentWidth = anchorView.getMeasuredWidth();

		int dy =anchorLoc[1];
		// 判断需要向上弹出还是向下弹出显示
		boolean isNeedShowUp = (screenH - dy - anchorHeight < contentHeight);
		if (isNeedShowUp) {
			// x is the same in both branches. For example, with screenW 1080, an anchor x of 900
			// and a content width of 200, x = 1080 - 900 - 100 = 80.
			anchorParameter[0] = screenW - anchorLoc[0] - (contentWidth / 2);
			anchorParameter[1] = dy - contentHeight;

		} else {
			anchorParameter[0] = screenW - anchorLoc[0] - (contentWidth / 2);
			anchorParameter[1] = dy + anchorHeight;
		}
		return anchorParameter;
	}
}
