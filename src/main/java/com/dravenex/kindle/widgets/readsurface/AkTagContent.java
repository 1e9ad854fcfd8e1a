/*
 * A single rounded, single-line tag with a thin border whose touches start a ripple. On each
 * ACTION_DOWN it stores the touch point and starts a 300 ms animator from 0 to the view's
 * diagonal. The animator passes its values to TagFadeListener together with that limit. onDraw
 * paints a circle of radius progress at the stored point over the text. The two listener
 * interfaces are the callbacks that AkTag forwards taps to.
 */
package com.dravenex.kindle.widgets.readsurface;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mylabor.BarDetail;

/**
 * One tag of an AkTag: a rounded label that shows a ripple spreading from the touch point.
 */
public class AkTagContent extends AppCompatTextView {

    /**
     * Listener of the detail page's tags.
     */
    public interface OnTagClickListener {
        /**
         * AkTag passes the tapped tag's text.
         */
        void onTagClick(String tag);

        /**
         * It has no argument, so the listener is not told which tag was pressed.
         */
        void onTagLongClick();

        void onTagCrossClick();
    }

    /**
     * Listener of the search screen's tags.
     */
    public interface OnTagListener {
        void onTagsExpanded();

        /**
         * AkTag calls this with the tapped text, right after onTagClick.
         */
        void onTagSelected(String tag);

        void onTagsCollapsed();
    }

    /**
     * Radius of the ripple; 0 draws none. Driven by TagFadeListener.
     */
    public float progress;
    /**
     * The touch point in view coordinates and the centre of the ripple, overwritten on each press.
     */
    public float touchX, touchY;
    /**
     * It has the same colour as the border stroke, made partly transparent by alpha 120 of 255.
     */
    public final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AkTagContent(Context context, String tag) {
        super(context);
        setText(tag);
        setSingleLine(true);
        setTextSize(13.0F);
        setTextColor(getResources().getColor(R.color.ak_draw_666666));
        setPadding(BarDetail.dp2Px(12), BarDetail.dp2Px(5), BarDetail.dp2Px(12), BarDetail.dp2Px(5));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(BarDetail.dp2Px(14));
        background.setStroke(BarDetail.dp2Px(1), getResources().getColor(R.color.ak_draw_D8D8D8));
        setBackground(background);
        ripplePaint.setColor(getResources().getColor(R.color.ak_draw_D8D8D8));
        ripplePaint.setAlpha(120);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
            // The diagonal is the largest radius needed for a circle from any corner to cover the
            // whole view; a 100 by 28 view gives about 103.8.
            float limit = (float) Math.hypot(getWidth(), getHeight());
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, limit);
            animator.setDuration(300);
            animator.addUpdateListener(new TagFadeListener(this, limit));
            animator.start();
        }
        // The event still goes to super, which carries out the click and long click that AkTag
        // listens for.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A progress of 0, which is also the starting value, draws nothing. The circle is drawn
        // after super, so it covers the text.
        if (progress > 0) {
            canvas.drawCircle(touchX, touchY, progress, ripplePaint);
        }
    }
}
