package com.dravenex.kindle.mylabor;

import android.graphics.Color;

public class SeeCol {
	/**
	 * The level is clamped to 10..80, and strength = level/80. At 80, the colour is argb(180, 10, 10,
	 * 0). At 10, it is argb(22, 176, 158, 52).
	 */
	public static int colSee(int seekbarLevel) {
		if (seekbarLevel < 10) {
			seekbarLevel = 10;
		} else if (seekbarLevel > 80) {
			seekbarLevel = 80;
		}
		float strength = seekbarLevel;
		strength = strength / 80;
		int r = (int) (200 - strength * 190), g = (int) (180 - strength * 170), b = 60;
		int a = (int) (strength * 180);
		b = (int) (b - strength * b);
		return Color.argb(a, r, g, b);

	}
}
