/*
 * Turns pages with no motion: each frame draws only bitmap 1, and auto-scroll clears isRunning
 * right after the base start.
 */
package com.dravenex.kindle.reader.readdraw;

import android.graphics.Canvas;
import android.view.View;

public final class SimplePageAnimation extends PageTurnTouch {

    public SimplePageAnimation(int width, int height, View view, AkTouch.TouchCallback callback) {
        super(width, height, view, callback);
    }

    @Override
    public final void startAutoScroll() {
        super.startAutoScroll();
        isRunning = false;
    }

    @Override
    public final void drawContent(Canvas canvas) {
        //只展示当前页
        canvas.drawBitmap(bitmaps.get(1), 0.0F, 0.0F, null);
    }

}
