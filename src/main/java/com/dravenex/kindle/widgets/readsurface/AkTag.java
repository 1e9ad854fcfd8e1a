/*
 * Lays tags out left to right, wrapping to a new line when the next tag would pass the right
 * padding, and spacing them by the same gap horizontally and vertically. setTags builds one
 * AkTagContent per string and makes this view its click and long-click listener, so every tap
 * passes through onClick here before going out to the listeners. onMeasure and onLayout run the
 * same wrapping walk, so the height that onMeasure reports fits the positions that onLayout gives.
 */
package com.dravenex.kindle.widgets.readsurface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dravenex.kindle.mylabor.BarDetail;

import java.util.List;

/**
 * Flow of tags that wraps onto new lines; one AkTagContent per tag. A tap is reported to both
 * listeners that are set.
 */
public class AkTag extends ViewGroup implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Gets onTagClick with the tapped text and onTagLongClick on a long press; while it is null,
     * neither is reported.
     */
    public AkTagContent.OnTagClickListener tagClickListener;
    /**
     * Only onTagSelected is called on it, after onTagClick, with the same text.
     */
    public AkTagContent.OnTagListener tagListener;
    /**
     * Gap between tags on a line and between lines, taken from BarDetail.dp2Px(8).
     */
    public final int spacing;

    public AkTag(Context context) {
        this(context, null);
    }

    public AkTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = BarDetail.dp2Px(8);
    }

    public void setOnTagClickListener(AkTagContent.OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public void setOnTagListener(AkTagContent.OnTagListener listener) {
        tagListener = listener;
    }

    /**
     * Replaces the shown tags.
     */
    public void setTags(List<String> tags) {
        // Old tags are dropped first, so repeated calls replace the tags rather than add to them.
        // An empty list leaves no children, and the measured height is just the top and bottom
        // padding.
        removeAllViews();
        for (String tag : tags) {
            AkTagContent content = new AkTagContent(getContext(), tag);
            content.setOnClickListener(this);
            content.setOnLongClickListener(this);
            addView(content);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag string is read back from the child's text, because no other per-child data is
        // kept.
        String tag = ((AkTagContent) v).getText().toString();
        if (tagClickListener != null) {
            tagClickListener.onTagClick(tag);
        }
        if (tagListener != null) {
            tagListener.onTagSelected(tag);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (tagClickListener != null) {
            tagClickListener.onTagLongClick();
        }
        // Returning true consumes the long press, so the click that would follow on release does
        // not fire as well.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each tag may be at most as wide as the inner width, while its height is free.
            child.measure(MeasureSpec.makeMeasureSpec(maxRight - getPaddingLeft(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A wrap happens only when the line already holds a tag, so a tag as wide as the line
            // still takes a line of its own with no empty line before it. For example, with no
            // padding, a width of 200, a gap of 16 and tags 120 and 100 wide, x becomes 136 after
            // the first tag; 136 + 100 > 200, so the second tag starts a new line at y = h + 16.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The width is always the spec size, whatever its mode. The height is the last line's top
        // plus its tallest tag plus the bottom padding, and resolveSize fits it to the spec.
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This repeats onMeasure's wrapping rule using the measured sizes, so any change to one
        // walk must be made to the other too.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // Tags on one line share the line's top, so a shorter tag stays top-aligned.
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
