package com.dravenex.kindle.widgets.readsurface;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that shows its first lines only and opens to the whole text when tapped; a second tap
 * folds it again.
 */
public class AkExpand extends AppCompatTextView implements View.OnClickListener {
    public static final int FOLDED_LINES = 4;
    public boolean expanded;

    public AkExpand(Context context) {
        this(context, null);
    }

    public AkExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        // The ellipsis marks the text cut off while folded.
        setEllipsize(TextUtils.TruncateAt.END);
        // The whole view is the toggle. Another click listener set on it replaces this one and
        // ends the folding.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        // Integer.MAX_VALUE lifts the line limit while open.
        setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
    }
}
