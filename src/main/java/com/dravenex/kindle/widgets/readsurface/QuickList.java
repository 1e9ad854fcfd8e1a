package com.dravenex.kindle.widgets.readsurface;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Chapter and bookmark list; a plain RecyclerView that a QuickScrol can be attached to.
 */
public class QuickList extends RecyclerView {

    /**
     * The constructors only pass through. Any RecyclerView can be given to
     * QuickScrol.setRecyclerView.
     */
    public QuickList(@NonNull Context context) {
        super(context);
    }

    public QuickList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickList(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
