/*
 * Slides pages horizontally: the drag from startX to touchX sets how far the page bitmaps shift,
 * drawn through four reused rectangles. startAutoScroll animates touchX alone to where the turn
 * completes or is undone, timed in proportion to the distance.
 */
package com.dravenex.kindle.reader.readdraw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

public final class SlidePageAnimation extends PageTurnTouch {

    /**
     * Each starts as the full view; drawContent rewrites one side of each per frame and the other
     * sides keep 0 or viewWidth.
     */
    public final Rect currentSrcRect = new Rect(0, 0, viewWidth, viewHeight);
    public final Rect currentDstRect = new Rect(0, 0, viewWidth, viewHeight);
    public final Rect nextSrcRect = new Rect(0, 0, viewWidth, viewHeight);
    public final Rect nextDstRect = new Rect(0, 0, viewWidth, viewHeight);


    public SlidePageAnimation(int surfaceWidth, int surfaceHeight, View view, AkTouch.TouchCallback callback) {
        super(surfaceWidth, surfaceHeight, view, callback);
    }

    @Override
    public final void startAutoScroll() {
        int w = viewWidth;
        int dx;// 动画移动的长度
        if (AkTouch.Direction.NEXT == direction) { // 下一页
            if (isCancel) {// 继续翻页
                // Example with w 800, startX 700, touchX 300: visibleWidth is 400 and dx 400, so
                // touchX ends at 700 with the page whole again; without cancel, dx -400 ends at
                // -100, where visibleWidth is 0.
                int visibleWidth = (int) (w - startX + touchX);
                visibleWidth = visibleWidth > w ? w : visibleWidth;
                dx = w - visibleWidth;
            } else {
                dx = -(int) (w - startX + touchX);
            }
        } else {//向右滑动
            if (isCancel) {
                // On cancel the offset returns to 0; otherwise it ends equal to w.
                dx = -(int) Math.abs(touchX - startX);
            } else {
                dx = (int) (w - (touchX - startX));

            }
        }
        // 动画时间按移动距离占宽度的比例计算
        int duration = Math.abs(dx) * 300 / w;
        scroller.startScroll((int) touchX, 0, dx, 0, duration);
        super.startAutoScroll();
    }

    @Override
    public final void drawContent(Canvas canvas) {
        ArrayList<Bitmap> pageBitmaps = bitmaps;
        int w = viewWidth;
        int cutX;
        int left;
        Rect nDstRect = nextDstRect;
        Rect nSrcRect = nextSrcRect;
        Rect cDstRect = currentDstRect;
        Rect cSrcRect = currentSrcRect;
        if (AkTouch.Direction.NEXT == direction) {
            // The current page's right part, visibleWidth wide, is drawn at the left; the next page's
            // left part fills from visibleWidth to the right edge.
            int dragWidth = (int) (w - startX + touchX);
            int visibleWidth = dragWidth > w ? w : dragWidth;
            cutX = cSrcRect.left = w - visibleWidth;
            cDstRect.right = visibleWidth;
            nSrcRect.right = cutX;
            nDstRect.left = visibleWidth;
            canvas.drawBitmap(pageBitmaps.get(2), nSrcRect, nDstRect, null);
            canvas.drawBitmap(pageBitmaps.get(1), cSrcRect, cDstRect, null);

        } else {
            // Example w 800, offset 300: bitmap 0's x 500–800 is drawn at 0–300, and bitmap 1's x
            // 0–500 at 300–800. Dragging left of the start resets startX, so the offset restarts
            // from zero.
            int dragOffset = (int) (touchX - startX);
            if (dragOffset < 0) {
                left = 0;
                startX = touchX;
            } else {
                left = dragOffset;
            }
            cutX = cSrcRect.left = w - left;
            cDstRect.right = left;
            nSrcRect.right = cutX;
            nDstRect.left = left;
            canvas.drawBitmap(pageBitmaps.get(1), nSrcRect, nDstRect, null);
            canvas.drawBitmap(pageBitmaps.get(0), cSrcRect, cDstRect, null);

        }
    }
}
