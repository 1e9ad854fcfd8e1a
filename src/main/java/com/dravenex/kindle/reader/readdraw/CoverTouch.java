/*
 * Animates a cover-style page turn in which the turning page slides horizontally over a stationary
 * page, with a 30-pixel shadow strip trailing its moving edge. On each frame, drawContent works
 * out how much of the sliding page shows from startX and touchX. startAutoScroll hands the
 * scroller the x distance that either completes or reverses the drag.
 */
package com.dravenex.kindle.reader.readdraw;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class CoverTouch extends PageTurnTouch {

    /**
     * Only src.left and dst.right change per frame, so the rightmost clipW columns of the sliding
     * page are copied into the leftmost clipW columns of the view.
     */
    public final Rect srcRect = new Rect(0, 0, viewWidth, viewHeight);
    public final Rect dstRect = new Rect(0, 0, viewWidth, viewHeight);
    public final GradientDrawable shadowDrawable = new GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, new int[] { 0x66000000, 0x00000000 });

    public CoverTouch(int w, int h, View view, AkTouch.TouchCallback callback) {
        super(w, h, view, callback);
        shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override
    public final void startAutoScroll() {
        int dist;
        if (direction == Direction.NEXT) {
            if (isCancel) {
                // Take viewWidth 1000, startX 800 and touchX 300. The visible width is 500, so a
                // cancel scrolls +500 and it regrows to 1000; otherwise the scroll is -500 and it
                // shrinks to 0.
                dist = (int) (viewWidth - startX + touchX);
                if (dist > viewWidth) dist = viewWidth;
                dist = viewWidth - dist;
            } else {
                dist = (int) -(viewWidth - startX + touchX);
            }
        } else {
            if (isCancel) dist = (int) -(touchX - startX);
            else dist = (int) (viewWidth - (touchX - startX));
        }
        // Duration scales with distance, 300 ms for a full width, so 500 of 1000 takes 150 ms.
        int duration = Math.abs(dist) * 300 / viewWidth;
        scroller.startScroll((int) touchX, 0, dist, 0, duration);
        super.startAutoScroll();
    }

    @Override
    public final void drawContent(Canvas canvas) {
        int h = screenHeight, w = viewWidth;
        GradientDrawable shadow = shadowDrawable;
        Rect src = srcRect, dst = dstRect;

        if (direction == Direction.NEXT) {
            int clipW = (int) (viewWidth - startX + touchX);
            if (clipW > w) clipW = w;
            src.left = w - clipW; dst.right = clipW;
            canvas.drawBitmap(bitmaps.get(2), 0, 0, null);
            canvas.drawBitmap(bitmaps.get(1), src, dst, null);
            shadow.setBounds(clipW, 0, clipW + 30, h);
            shadow.draw(canvas);
        } else {
            int clipW = (int) (touchX - startX);
            if (clipW > w) clipW = w;
            src.left = w - clipW; dst.right = clipW;
            canvas.drawBitmap(bitmaps.get(1), 0, 0, null);
            canvas.drawBitmap(bitmaps.get(0), src, dst, null);
            shadow.setBounds(clipW, 0, clipW + 30, h);
            shadow.draw(canvas);
        }
    }
}
