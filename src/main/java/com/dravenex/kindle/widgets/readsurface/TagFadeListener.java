/*
 * Feeds a ValueAnimator's float into AkTagContent.progress and requests a redraw each frame; once
 * the value reaches limit, progress is set to 0 instead.
 */
package com.dravenex.kindle.widgets.readsurface;

import android.animation.ValueAnimator;

/**
 * 数值渐变监听执行器
 */
public final class TagFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final AkTagContent tagContent;
    public final float limit;
    
    public TagFadeListener(AkTagContent tagContent, float limit) {
        this.tagContent = tagContent;
        this.limit = limit;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // With limit 1.0, values 0.3 and 0.9 pass through, while 1.0 gives 0.
        tagContent.progress = value >= limit ? 0 : value;
        tagContent.postInvalidate();
    }
}
