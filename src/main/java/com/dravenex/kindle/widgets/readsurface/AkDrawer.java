/*
 * Builds a side drawer that attaches itself over an activity's content and slides by changing its
 * own scroll offset. The constructor sizes it to 7/9 of the screen width. It also adds a hidden,
 * clickable dimming mask to the content root's first child. setViewOf places the drawer content
 * inside it and adds the drawer to that content root with edge gravity. Closing starts a Scroller
 * animation that computeScroll applies frame by frame, while isOpen and isScrolling hold the state
 * that close and onTouchEvent check.
 */
package com.dravenex.kindle.widgets.readsurface;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.dravenex.kindle.mylabor.BarDetail;
import com.dravenex.kindle.ui.booktender.CheckClickListener;
import com.aksglobal.schoolkind.R;

public class AkDrawer extends RelativeLayout {

    /**
     * Milliseconds used both for the scroll animation and for the mask's fade-in.
     */
    public final int duration = 600;
    public View contentView;
    public Scroller scroller = null;
    public int drawerWidth = 0;
    public boolean isScrolling = false;
    public boolean isOpen = false;
    public Location location = Location.LEFT;
    public int screenWidth = 0;
    public View maskView;
    public Context context;

    public enum Location {
        LEFT,
        RIGHT
    }

    public AkDrawer(Context context) {
        this(context, null);
    }

    /**
     * Closes the drawer by scrolling from where it is to the closed position: drawerWidth for
     * LEFT, -drawerWidth for RIGHT. It returns early only when the drawer is neither open nor
     * mid-scroll, so a close during an animation still starts a new scroll.
     */
    public final void close(){
        if (!isOpen && !isScrolling) {
            return;
        }

        switch (location) {
            case LEFT:
                // Example: with drawerWidth 840 and scrollX 0, dx is 840, so the scroll ends at
                // 840 and shifts the content fully off the left edge.
                this.animateScroll(getScrollX(), drawerWidth - getScrollX(), duration);
                break;
            case RIGHT:
                this.animateScroll(getScrollX(), -drawerWidth - getScrollX(), duration);
                break;
        }
        // isOpen is cleared at once, before the animation ends; isScrolling stays true until
        // computeScroll sees the Scroller finish.
        setMaskVisible(false);
        isOpen = false;
    }

    public final void setMaskVisible(boolean visible){
        if (visible) {
            maskView.setVisibility(View.VISIBLE);

            Animation anim = new AlphaAnimation(0, 1);
            anim.setDuration(duration);
            maskView.startAnimation(anim);
        } else {
            maskView.setVisibility(View.GONE);
        }
    }

    /**
     * Only starts the Scroller; invalidate triggers a redraw whose computeScroll call actually
     * moves the view.
     */
    public final void animateScroll(int startX, int dx, int duration) {
        isScrolling = true;
        scroller.startScroll(startX, 0, dx, 0, duration);
        this.invalidate();
    }

    @Override
    public final void computeScroll() {
        if (scroller.computeScrollOffset()) {
            this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            this.postInvalidate();
            isScrolling = true;
        } else {
            isScrolling = false;
        }
        super.computeScroll();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While open, returning true at the down event claims the whole gesture for this
                // view, so it does not reach views beneath.
                if (isOpen) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setDrawerWidth(int w){
        // Call only once the view is in a parent, such as after setViewOf, because this edits the
        // existing layout params.
        ViewGroup.LayoutParams widthParams = this.getLayoutParams();
        widthParams.width = w;
        drawerWidth = w;
        this.setLayoutParams(widthParams);
    }

    public void setViewOf(Activity hostActivity, View drawerContent) {
        contentView = drawerContent;
        LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(this.contentView, param);

        this.contentView.post(new androidx.core.widget.ChapterIndexShelfDrawerRunnable(this, 5));
        ViewGroup contentRoot = hostActivity.findViewById(android.R.id.content);
        contentRoot.addView(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
        switch (location) {
            case LEFT:
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.leftMargin = 0;
                break;
            case RIGHT:
                layoutParams.gravity = Gravity.RIGHT;
                layoutParams.rightMargin = 0;
                break;
        }
        TextView barTitle = hostActivity.findViewById(android.R.id.title);
        // When the window has a title view, the drawer is pushed down by the height
        // BarDetail.detailBarH returns.
        if (barTitle != null){
            layoutParams.topMargin = BarDetail.detailBarH(context);
        }
        this.setLayoutParams(layoutParams);
    }

    public AkDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AkDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        this.setFocusable(true);
        scroller = new Scroller(context);
        // Example: a screen width of 1080 px gives drawerWidth 1080 * 7 / 9 = 840, computed in
        // integer math.
        AkDrawer.this.screenWidth = BarDetail.getWAndHPx(context)[0];
        drawerWidth = this.screenWidth * 7/9;
        // The context must be an Activity or this cast throws.
        Activity activity = (Activity) context;

        location = Location.LEFT;

        ViewGroup decorView = activity.findViewById(android.R.id.content);
        // The mask goes into the content root's first child, using that child's own layout params,
        // so it covers that layout.
        ViewGroup rootView = (ViewGroup) decorView.getChildAt(0);

        maskView = new View(activity);
        maskView.setBackgroundColor(context.getResources().getColor(R.color.ak_draw_80000000));
        rootView.addView(maskView, rootView.getLayoutParams());
        maskView.setVisibility(View.GONE);
        // Clickable so taps on the dimmed area are consumed by the mask rather than the views
        // under it.
        maskView.setClickable(true);
        maskView.setOnClickListener(new CheckClickListener(this, 3));
    }
}
