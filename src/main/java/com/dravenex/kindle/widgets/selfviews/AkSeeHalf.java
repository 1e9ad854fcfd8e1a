/*
 * Frame layout that inflates ak_see_half into itself and keeps its end view, tip text and content
 * container. Taps on the end view go to a ClickDispatcher built with this view and the code 3. The
 * listener set through setAkSeeHalfListener is only stored here.
 */
package com.dravenex.kindle.widgets.selfviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravenex.kindle.ui.bookhim.ClickDispatcher;
import com.aksglobal.schoolkind.R;

public class AkSeeHalf extends FrameLayout {
    public HalfListener listener;
    public View endView;
    public TextView tipView;
    public View contentLayout;
    public AkSeeHalf(Context context) {
        super(context);
        initView(context);
    }

    public AkSeeHalf(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AkSeeHalf(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Shared by all three constructors. Inflating with this as root attaches the layout, so the
     * returned view is this layout and the lookups search it.
     */
    public final void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.ak_see_half, this);
        endView = view.findViewById(R.id.akSeeHalfEnd);
        endView.setOnClickListener(new ClickDispatcher(this,3));
        tipView = view.findViewById(R.id.akSeeHalfText);
        contentLayout = view.findViewById(R.id.akSeeHalfConetnt);
    }

    /**
     * Declares no methods; it only gives the stored listener a type.
     */
    public interface HalfListener{
    }


    public void setAkSeeHalfListener(HalfListener listener) {
        this.listener = listener;
    }
}
