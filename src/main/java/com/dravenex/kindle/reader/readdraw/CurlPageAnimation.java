/*
 * Draws a simulated paper-curl page turn. From the touch point and the dragged page corner it
 * computes a fold made of two quadratic Bezier curves. It then paints the unturned page, the page
 * revealed under the fold, the mirrored back of the curled flap and several gradient shadows.
 * updateCorners picks the corner from the gesture start, while setTouchPoint and setDirection
 * adjust the touch point and corner by start height and direction. Each frame drawContent first
 * runs calcPoints, which fills the shared point fields and may pull the touch point in, then draws
 * in a fixed order, because later steps clip with the frontPath built by drawFrontPage and rotate
 * by the angle set in drawFoldShadow.
 */
package com.dravenex.kindle.reader.readdraw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;


/**
 * 仿真（卷曲）翻页效果
 */
public final class CurlPageAnimation extends PageTurnTouch {

    /**
     * Split point A on the edge y = cornerY where the first fold curve starts; calcPoints places
     * it so controlStart lies one third of the way from A to the corner.
     */
    public final PointF cornerStart = new PointF();

    /**
     * 贝塞尔曲线控制点及曲线中点
     */
    public final PointF controlStart = new PointF(), midStart = new PointF();
    /**
     * controlStart and controlEnd are where the perpendicular bisector of the touch–corner segment
     * meets the lines y = cornerY and x = cornerX; midStart and midEnd are the two curves' points
     * at t = 0.5.
     */
    public final PointF controlEnd = new PointF(), midEnd = new PointF();

    /**
     * 贝塞尔曲线端点
     */
    public PointF bezierStart = new PointF();
    /**
     * Point K on the line x = cornerX where the second curve ends, placed like A, so controlEnd
     * lies one third of the way from K to the corner.
     */
    public final PointF cornerEnd = new PointF();
    /**
     * Reassigned to new PointF objects on every calcPoints call: they are where the lines from the
     * touch point through controlStart and controlEnd cross the chord A–K.
     */
    public PointF bezierEnd = new PointF();

    /**
     * 翻起页背面的镜像变换矩阵
     */
    public final float[] mMatrixArray = {0, 0, 0, 0, 0, 0, 0, 0, 1.0f};

    /**
     * 拖拽点对应的页角，取值为 0 或视图的宽/高。
     */
    public int cornerX = 1;
    public int cornerY = 1;
    /**
     * 纸张卷曲的宽值
     */
    public float curlWidth;
    /* 存储全局的前页、前页阴影、背页、背页的path */
    public final Path frontPath = new Path(), shadowPath = new Path();
    /**
     * Computed once from the view size, e.g. 800 × 1000 gives about 1280.6; it serves as a strip
     * length long enough to cross the whole view after rotation.
     */
    public final float diagonalLength = (float) Math.hypot(viewWidth, viewHeight);

    /* 前页内容 与 前页底部的阴影 等 的画笔 */
    public final Paint paint;

    /* curl 过程中 前页底部、其边缘和贴近手指那边的阴影 的画笔 */
    public GradientDrawable nextShadowRtl, nextShadowLtr, foldShadowRtl, foldShadowLtr, edgeShadowLtr, edgeShadowRtl, edgeShadowTtb, edgeShadowBtt;
    /**
     * ARGB colors for the fold and edge gradients; the second entry of each has alpha 0, so every
     * strip fades out to transparent.
     */
    public int[] foldColors, edgeColors;
    /* curl 的方式 */
    public boolean diagonal;
    /* 绘制翻起页背面时使用的颜色过滤 */
    public final ColorMatrixColorFilter mColorMatrixFilter;
    /**
     * Reused each frame for the flap's back: the reflection held in mMatrixArray (row-major 3×3,
     * last row 0, 0, 1) wrapped in translations about controlStart.
     */
    public final Matrix mMatrix;
    /* curl 的倾斜角度 */
    public float angle;

    public CurlPageAnimation(int width, int height, View view, AkTouch.TouchCallback callback) {
        super(width, height, view, callback);
        paint = new Paint();// 构造画笔
        paint.setStyle(Paint.Style.FILL);
        int[] colors;
        // A six-digit ARGB literal has alpha 0, so the nextShadow gradients run from transparent
        // to the translucent 0xb0 end.
        colors = new int[]{0x333333, 0xb0333333};
        nextShadowRtl = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
        nextShadowRtl.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        nextShadowLtr = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        nextShadowLtr.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        foldColors = new int[]{0xff111111, 0x111111};
        foldShadowRtl = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, foldColors);
        foldShadowRtl.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        foldShadowLtr = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, foldColors);
        foldShadowLtr.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        edgeColors = new int[]{0x80111111, 0x111111};
        edgeShadowLtr = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, edgeColors);
        edgeShadowLtr.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        edgeShadowRtl = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, edgeColors);
        edgeShadowRtl.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        edgeShadowTtb = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, edgeColors);
        edgeShadowTtb.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        edgeShadowBtt = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, edgeColors);
        edgeShadowBtt.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // The matrix is the identity, so mColorMatrixFilter leaves the mirrored back's colors
        // unchanged.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.set(new float[]{
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0});
        mColorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
        mMatrix = new Matrix();

        touchX = 0.01f;
        touchY = 0.01f;
    }

    /**
     * 求交点，数学问题
     *
     * @return 交点的 {@code PointF}
     */
    public static PointF intersect(PointF p1, PointF p2, PointF p3, PointF p4) {
        // Writes each line as y = kx + b from its two points and solves k1·x + b1 = k2·x + b2;
        // e.g. (0,0)-(2,2) gives k1 = 1, b1 = 0, and (0,2)-(2,0) gives k2 = -1, b2 = 2, so the
        // result is (1, 1).
        PointF ret = new PointF();
        float k1 = (p2.y - p1.y) / (p2.x - p1.x);
        float b1 = ((p1.y * p2.x) - (p2.y * p1.x)) / (p2.x - p1.x);
        float k2 = (p4.y - p3.y) / (p4.x - p3.x);
        float b2 = ((p3.y * p4.x) - (p4.y * p3.x)) / (p4.x - p3.x);
        ret.x = (b2 - b1) / (k1 - k2);
        ret.y = k1 * (ret.x) + b1;
        return ret;
    }

    @Override
    public final void startAutoScroll() {
        int dx, dy;
        int duration = 300;
        // End points traced from the touch point: on cancel, NEXT from a right corner returns x to
        // viewWidth, NEXT from a left corner returns x to 0, and PREV goes to -viewWidth.
        // Otherwise, NEXT from a right corner goes to -viewWidth and every other case goes to 2 ×
        // viewWidth. y ends at viewHeight for a bottom corner, else at 0 on cancel and at 1
        // otherwise.
        if (isCancel) { // 松开继续翻页动画
            if (cornerX > 0 && direction.equals(AkTouch.Direction.NEXT)) {
                dx = (int) (viewWidth - touchX);
            } else {
                dx = -(int) (touchX);
            }
            // Overrides the branch above for PREV, so cornerX has no effect on PREV's cancel end
            // point.
            if (!direction.equals(AkTouch.Direction.NEXT))
                dx = (int) -(viewWidth + touchX);

            if (cornerY > 0)
                dy = (int) (viewHeight - touchY);
            else {
                dy = -(int) (touchY);
            }
        } else {
            if (cornerX > 0 && direction.equals(AkTouch.Direction.NEXT))
                dx = -(int) (viewWidth + touchX);
            else
                dx = (int) (viewWidth - touchX + viewWidth);

            if (cornerY > 0)
                dy = (int) (viewHeight - touchY);
            else
                dy = (int) (1 - touchY);

        }
        int startX = (int) touchX;

        int startY = (int) touchY;
        // dx and dy are offsets from the int-truncated touch point, not end coordinates; the
        // duration is a fixed 300 ms whatever the distance.
        scroller.startScroll(startX, startY, dx, dy, duration);
        super.startAutoScroll();
    }

    @Override
    public final void setTouchPoint(float x, float y) {
        super.setTouchPoint(x, y);
        // Example with viewHeight 900: startY 500 pins touchY to 900, startY 400 with NEXT ends at
        // 1 through the last check, and startY 100 or 800 keeps the finger's y unless the
        // direction is PREV.
        double mid = viewHeight / 3.0;
        if (startY <= mid || startY >= mid * 2) {
            if (direction.equals(AkTouch.Direction.PREV))
                touchY = viewHeight;
        } else {
            // 竖直方向中间三分之一区域：触点 y 固定到底边
            touchY = viewHeight;
        }
        // Runs after the checks above and overrides them, so a NEXT gesture starting in the upper
        // half of the middle third keeps its touch at y = 1.
        if (startY > viewHeight / 3.0 && startY < viewHeight / 2.0 && direction.equals(AkTouch.Direction.NEXT))
            touchY = 1;

    }

    @Override
    public final void setOrigin(float x, float y) {
        super.setOrigin(x, y);
        // The corner and diagonal flag are chosen from the point where the gesture starts, the
        // quadrant the finger went down in.
        updateCorners(x, y);
    }

    /**
     * 设置翻页的方向，另外根据条件设置卷曲的起点角
     *
     * @param direction 翻页方向
     */
    @Override
    public final void setDirection(AkTouch.Direction direction) {
        this.direction = direction;
        // PREV always curls from the bottom edge, where setTouchPoint pins its touch. Mirroring a
        // left-half start keeps x in the right half, so bottom-right is used unless startX is
        // exactly half the width. NEXT updates only for a left-half start, mirroring it to the
        // right; otherwise the corner stays the one of the start point.
        switch (direction) {
            case PREV:
                if (startX > viewWidth / 2.0) {
                    updateCorners(startX, viewHeight);
                } else
                    updateCorners(viewWidth - startX, viewHeight);
                break;
            case NEXT:
                if (viewWidth / 2.0 > startX)
                    updateCorners(viewWidth - startX, startY);
                break;
        }
    }

    @Override
    public final void drawContent(Canvas canvas) {
        // NEXT curls bitmap 1 over bitmap 2, and PREV curls bitmap 0 over bitmap 1. The order is
        // required: calcPoints fills the points, drawFrontPage builds the frontPath that later
        // clips use, and drawFoldShadow sets angle before drawBackShadow rotates by it.
        if (direction == AkTouch.Direction.NEXT) {
            calcPoints();
            drawFrontPage(canvas, bitmaps.get(1));
            drawFoldShadow(canvas, bitmaps.get(2));
            drawEdgeShadows(canvas);
            drawBackShadow(canvas, bitmaps.get(1));
        } else {
            calcPoints();
            drawFrontPage(canvas, bitmaps.get(0));
            drawFoldShadow(canvas, bitmaps.get(1));
            drawEdgeShadows(canvas);
            drawBackShadow(canvas, bitmaps.get(0));
        }
    }

    /**
     * 绘制翻起页的背面（对位图做镜像变换）及其阴影。
     *
     * @param canvas 需要绘制的画板
     * @see #drawFrontPage(Canvas, Bitmap)
     */
    public final void drawBackShadow(Canvas canvas, Bitmap bitmap) {
        // Takes the smaller of half the A–controlStart gap in x and half the K–controlEnd gap in
        // y; the int cast truncates the sum before halving, e.g. A.x 500 and controlStart.x 600
        // give |1100/2 - 600| = 50.
        float foldShadowWidth = Math.min(Math.abs((int) (cornerStart.x + controlStart.x) / 2 - controlStart.x), Math.abs((int) (cornerEnd.y + controlEnd.y) / 2 - controlEnd.y));
        shadowPath.reset();
        // Polygon M1, M, bezierStart, touch, bezierEnd is the flap beyond the curve midpoints;
        // intersected with frontPath below, it bounds where the mirrored back is painted.
        shadowPath.moveTo(midEnd.x, midEnd.y);
        shadowPath.lineTo(midStart.x, midStart.y);
        shadowPath.lineTo(bezierStart.x, bezierStart.y);
        shadowPath.lineTo(touchX, touchY);
        shadowPath.lineTo(bezierEnd.x, bezierEnd.y);
        shadowPath.close();
        int left, right;
        // 根据拖拽点的方向
        GradientDrawable mShadowDrawable;
        if (diagonal) {
            left = (int) (cornerStart.x - 1);
            right = (int) (cornerStart.x + foldShadowWidth + 1);
            mShadowDrawable = nextShadowLtr;
        } else {
            left = (int) (cornerStart.x - foldShadowWidth - 1);
            right = (int) (cornerStart.x + 1);
            mShadowDrawable = nextShadowRtl;
        }
        // 裁剪出翻起页背面的区域
        canvas.save();
        try {
            // Clips to the flap first, then narrows to shadowPath; from API 26 the op-less
            // clipPath intersects, matching the INTERSECT form used on older versions.
            canvas.clipPath(frontPath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipPath(shadowPath);
            } else {
                canvas.clipPath(shadowPath, Region.Op.INTERSECT);
            }
        } catch (Exception e) {
        }

        paint.setColorFilter(mColorMatrixFilter);

        // 以折线为轴的镜像矩阵
        float dis = (float) Math.hypot(cornerX - controlStart.x, controlEnd.y - cornerY);
        float f1 = (cornerX - controlStart.x) / dis;
        float f2 = (controlEnd.y - cornerY) / dis;
        mMatrixArray[0] = 1 - 2 * f2 * f2;
        mMatrixArray[1] = mMatrixArray[3] = 2 * f1 * f2;
        mMatrixArray[4] = 1 - 2 * f1 * f1;
        mMatrix.reset();
        mMatrix.setValues(mMatrixArray);
        mMatrix.preTranslate(-controlStart.x, -controlStart.y);
        mMatrix.postTranslate(controlStart.x, controlStart.y);

        canvas.drawBitmap(bitmap, mMatrix, paint);
        //恢复
        paint.setColorFilter(null);
        // 绘制翻页的渐变阴影
        canvas.rotate(angle, cornerStart.x, cornerStart.y);
        // The strip is foldShadowWidth wide plus 1 px on each side, reaching diagonalLength from A
        // along the rotated fold.
        mShadowDrawable.setBounds(left, (int) cornerStart.y, right,
                (int) (cornerStart.y + diagonalLength));
        mShadowDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制翻起后露出的页面内容及其阴影。
     *
     * @param canvas 需要绘制的画板
     * @see #drawFrontPage(Canvas, Bitmap)
     */
    public final void drawFoldShadow(Canvas canvas, Bitmap bitmap) {
        shadowPath.reset();
        // Polygon A, M, M1, K, corner; its intersection with frontPath is the area between the
        // fold curves and the corner, up to the chord M–M1, where the revealed page shows.
        shadowPath.moveTo(cornerStart.x, cornerStart.y);
        shadowPath.lineTo(midStart.x, midStart.y);
        shadowPath.lineTo(midEnd.x, midEnd.y);
        shadowPath.lineTo(cornerEnd.x, cornerEnd.y);
        shadowPath.lineTo(cornerX, cornerY);
        shadowPath.close();
        // Stored in the field for drawBackShadow. The strips below are vertical before rotation,
        // so atan2 takes the x gap first and measures the fold's turn from the vertical.
        angle = (float) Math.toDegrees(Math.atan2(controlStart.x
                - cornerX, controlEnd.y - cornerY));
        GradientDrawable shadowDrawable;
        int left, right;
        if (diagonal) {
            left = (int) (cornerStart.x);
            // The strip is a quarter of the touch–corner distance, e.g. a curlWidth of 400 gives
            // 100 px; a diagonal corner puts it right of A.x, other corners left.
            right = (int) (cornerStart.x + curlWidth / 4);
            shadowDrawable = foldShadowLtr;
        } else {
            left = (int) (cornerStart.x - curlWidth / 4);
            right = (int) (cornerStart.x);
            shadowDrawable = foldShadowRtl;
        }

        // 裁剪出翻起后露出的区域
        canvas.save();
        try {
            canvas.clipPath(frontPath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipPath(shadowPath);
            } else {
                canvas.clipPath(shadowPath, Region.Op.INTERSECT);
            }
        } catch (Exception e) {
        }

        // 绘制位图
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.rotate(angle, cornerStart.x, cornerStart.y);
        shadowDrawable.setBounds(left, (int) cornerStart.y, right,
                (int) (cornerStart.y + diagonalLength));
        shadowDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制当前页未被翻起的部分。
     *
     * @param canvas 用否绘制的画板
     */
    public final void drawFrontPage(Canvas canvas, Bitmap bitmap) {
        // 翻起区域的路径：两段贝塞尔曲线与触点、页角围成
        frontPath.reset();
        // Runs A, curve through controlStart to bezierStart, touch, bezierEnd, curve through
        // controlEnd to K, then the corner, which outlines the curled flap; it stays in the field
        // for the clips in the other draw methods of this frame.
        frontPath.moveTo(cornerStart.x, cornerStart.y);
        frontPath.quadTo(controlStart.x, controlStart.y, bezierStart.x, bezierStart.y);
        frontPath.lineTo(touchX, touchY);
        frontPath.lineTo(bezierEnd.x, bezierEnd.y);
        frontPath.quadTo(controlEnd.x, controlEnd.y, cornerEnd.x, cornerEnd.y);
        frontPath.lineTo(cornerX, cornerY);
        frontPath.close();

        canvas.save();
        // Both branches exclude the flap from the clip, so the page bitmap is drawn everywhere
        // except under the curl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutPath(frontPath);
        } else {
            canvas.clipPath(frontPath, Region.Op.XOR);
        }

        // 内容图
        canvas.drawBitmap(bitmap, 0, 0, null);
        try {
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算剪裁区域的各点坐标值
     */
    public final void calcPoints() {
        // 触点与页角连线的中点
        float middleX = (touchX + cornerX) / 2;
        float middleY = (touchY + cornerY) / 2;
        // Solves for the bisector's crossings, e.g. corner (800,1000) and touch (600,800) give
        // middle (700,900) and both gaps 100, so controlStart is (600,1000) and controlEnd is
        // (800,800).
        float XMinusGh = cornerY - middleY;
        float MinusHe = cornerX - middleX;
        controlStart.x = middleX - XMinusGh * XMinusGh / MinusHe;
        controlStart.y = cornerY;
        controlEnd.x = cornerX;
        // XMinusGh is zero when touchY equals cornerY, as when setTouchPoint pins y to viewHeight
        // for a bottom corner. Dividing by 0.1 then puts controlEnd far above, e.g. MinusHe 100
        // gives 100000 px, so the fold is nearly vertical.
        if (XMinusGh == 0)
            controlEnd.y = middleY - MinusHe * MinusHe / 0.1f;
        else
            controlEnd.y = middleY - MinusHe * MinusHe / XMinusGh;

        cornerStart.x = controlStart.x - (cornerX - controlStart.x) / 2;// 求得分割点 A 的 x 值
        cornerStart.y = cornerY;

        // 分割点 A 超出视图时，收缩触点后重新计算
        if (touchX > 0 && touchX < viewWidth) {
            // Scales the touch point's distance to the corner by viewWidth / A.x, keeping its
            // direction, after a negative A.x is turned into viewWidth - A.x. Example: viewWidth
            // 800, corner (0,0), touch (300,200), A.x 1000 give f1 300 and f2 240, and the touch
            // becomes (240,160). touchX and touchY are overwritten, so the draws and
            // startAutoScroll use the moved point.
            if (cornerStart.x < 0 || cornerStart.x > viewWidth) {
                if (cornerStart.x < 0)
                    cornerStart.x = viewWidth - cornerStart.x;
                float f1 = Math.abs(cornerX - touchX);
                float f2 = viewWidth * f1 / cornerStart.x;
                touchX = Math.abs(cornerX - f2);//重新定义触点
                float f3 = Math.abs(cornerX - touchX) * Math.abs(cornerY - touchY) / f1;
                touchY = Math.abs(cornerY - f3);
                // Same bisector formulas as above with the two gap names swapped: XMinusGh now
                // holds the x gap and MinusHe the y gap.
                XMinusGh = cornerX - (touchX + cornerX) / 2;
                MinusHe = cornerY - (touchY + cornerY) / 2;
                controlStart.x = (touchX + cornerX) / 2 - MinusHe * MinusHe / XMinusGh;
                controlStart.y = cornerY;
                controlEnd.x = cornerX;
                if (MinusHe == 0)
                    controlEnd.y = (touchY + cornerY) / 2 - XMinusGh * XMinusGh / 0.1f;
                else
                    controlEnd.y = (touchY + cornerY) / 2 - XMinusGh * XMinusGh / MinusHe;

                // 重新计算一次 A 点的 x 坐标
                cornerStart.x = controlStart.x - (cornerX - controlStart.x) / 2;

            }
        }

        // With the example above, A is (500,1000), K is (800,700) and curlWidth is about 282.8.
        cornerEnd.x = cornerX;
        cornerEnd.y = controlEnd.y - (cornerY - controlEnd.y) / 2;

        curlWidth = (float) Math.hypot(touchX - cornerX, touchY - cornerY);// 触点到页角的距离

        PointF pointF1 = new PointF(touchX, touchY);
        // Copies the touch point into new PointF objects so the shared touch fields are not handed
        // to intersect.
        bezierStart = intersect(pointF1, controlStart, cornerStart, cornerEnd);
        PointF pointF2 = new PointF(touchX, touchY);
        bezierEnd = intersect(pointF2, controlEnd, cornerStart, cornerEnd);
        // 求解 M 的坐标
        midStart.x = (cornerStart.x + 2 * controlStart.x + bezierStart.x) / 4;
        midStart.y = (cornerStart.y + 2 * controlStart.y + bezierStart.y) / 4;
        // 求解 M1 的坐标
        midEnd.x = (cornerX + 2 * controlEnd.x + bezierEnd.x) / 4;
        midEnd.y = (cornerEnd.y + 2 * controlEnd.y + bezierEnd.y) / 4;
    }

    /**
     * 绘制当前页的边界阴影。
     *
     * @param canvas {@code Canvas} 用否绘制的画板
     */
    public final void drawEdgeShadows(Canvas canvas) {
        Path path = frontPath;
        // 计算一个 45 度的纠正角度值，用于确定阴影剪裁区域的顶点
        double degree = diagonal ? Math.PI / 4 - Math.atan2(controlStart.y - touchY, touchX - controlStart.x) : Math
                .PI / 4 - Math.atan2(touchY - controlStart.y, touchX - controlStart.x);
        // 35.35 约为 25 * √2
        double d1 = 35.35 * Math.cos(degree);
        double d2 = 35.35 * Math.sin(degree);
        float x = (float) (touchX + d1);
        float y = (diagonal) ? (float) (touchY + d2) : (float) (touchY - d2);
        // Polygon (x,y), touch, controlStart, A runs along the flap's edge toward the horizontal
        // page edge; with the flap clipped out, only page area beside the flap gets the shadow.
        shadowPath.reset();
        shadowPath.moveTo(x, y);
        shadowPath.lineTo(touchX, touchY);
        shadowPath.lineTo(controlStart.x, controlStart.y);//  用来剪裁
        shadowPath.lineTo(cornerStart.x, cornerStart.y);
        shadowPath.close();
        canvas.save();
        try {
            // 去掉翻起区域
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(path);
            } else {
                canvas.clipPath(path, Region.Op.XOR);
            }
            canvas.clipPath(shadowPath, Region.Op.INTERSECT);
        } catch (Exception e) {
        }
        GradientDrawable mCurrentPageShadow;
        // 25 px strip beside controlStart.x: on its right for diagonal corners, and on its left
        // for the others.
        int mCurrentPageShadowWidth = 25;
        int left;
        int right;
        if (diagonal) {
            left = (int) controlStart.x;
            right = left + mCurrentPageShadowWidth;
            mCurrentPageShadow = edgeShadowLtr;
        } else {
            mCurrentPageShadow = edgeShadowRtl;
            right = (int) controlStart.x + 1;
            left = (int) (controlStart.x - mCurrentPageShadowWidth);
        }
        // Turns the canvas so the strip lies along the touch→controlStart edge; its length
        // diagonalLength covers that edge.
        canvas.rotate((float) Math.toDegrees(Math.atan2(touchX - controlStart.x, controlStart.y - touchY)), controlStart.x, controlStart.y);
        mCurrentPageShadow.setBounds(left, (int) (controlStart.y - diagonalLength), right, (int) controlStart.y);
        mCurrentPageShadow.draw(canvas);
        canvas.restore();
        // 另一条边的阴影区域
        shadowPath.reset();
        shadowPath.moveTo(x, y);
        shadowPath.lineTo(touchX, touchY);
        shadowPath.lineTo(controlEnd.x, controlEnd.y);
        shadowPath.lineTo(cornerEnd.x, cornerEnd.y);
        shadowPath.close();
        canvas.save();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(path);
            } else {
                canvas.clipPath(path, Region.Op.XOR);
            }
            canvas.clipPath(shadowPath);
        } catch (Exception e) {
        }
        int top;
        int bottom;
        int mCurrentPageShadowHeight = 25;
        if (diagonal) {
            top = (int) controlEnd.y;
            bottom = (int) (controlEnd.y + mCurrentPageShadowHeight);
            mCurrentPageShadow = edgeShadowTtb;
        } else {
            top = (int) (controlEnd.y - mCurrentPageShadowHeight);
            bottom = (int) (controlEnd.y + 1);
            mCurrentPageShadow = edgeShadowBtt;
        }
        canvas.rotate((float) Math.toDegrees(Math.atan2(controlEnd.y - touchY, controlEnd.x - touchX)), controlEnd.x, controlEnd.y);
        float temp;
        // When controlEnd is above the view, its y is shifted by viewHeight before measuring. A
        // distance beyond diagonalLength moves the strip left by that distance.
        if (controlEnd.y < 0) {
            temp = controlEnd.y - viewHeight;
        } else {
            temp = controlEnd.y;
        }

        // Example with view 800 × 1000 (diagonalLength 1280.6) and controlEnd (800,-300): temp is
        // -1300 and hypot 1527, so the strip spans x -752 to 553 instead of -480 to 800.
        int hypot = (int) Math.hypot(controlEnd.x, temp);
        if (hypot > diagonalLength)
            mCurrentPageShadow.setBounds((int) (controlEnd.x - mCurrentPageShadowHeight) - hypot, top, (int) (controlEnd.x + diagonalLength)
                    - hypot, bottom);
        else
            mCurrentPageShadow.setBounds((int) (controlEnd.x - diagonalLength), top, (int) (controlEnd.x), bottom);
        mCurrentPageShadow.draw(canvas);
        canvas.restore();

    }

    /**
     * 根据触点确定拖拽的页角，并判断是否为对角方向的卷曲
     */
    public final void updateCorners(float x, float y) {
        // Ties go to 0 because of <=, e.g. with viewWidth 800, x 400 gives cornerX 0 and x 401
        // gives 800.
        if (x <= viewWidth / 2.0)//左侧
            cornerX = 0;
        else//右侧
            cornerX = viewWidth;
        if (y <= viewHeight / 2.0)//上部
            cornerY = 0;
        else//下部
            cornerY = viewHeight;
        // 页角为左下或右上时属于对角方向，影响阴影的计算
        if ((cornerX == 0 && cornerY == viewHeight) || (cornerX == viewWidth && cornerY == 0)) {
            diagonal = true;
        } else {
            diagonal = false;
        }
    }
}
