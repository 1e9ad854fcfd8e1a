/*
 * Frame layout that switches between an in state, an empty state and an off (error) state, plus
 * the child declared in XML. Each state is one child view stored in the views map. Inflated states
 * are keyed by layout id and the XML child by its view id. showState hides every stored view, then
 * inflates and styles a state's layout the first time it is asked for, then shows it. Appearance
 * values are read once from styled attributes in the constructor. Taps on the retry button pass
 * through clickRelay to whatever clickListener holds at that moment.
 */
package com.dravenex.kindle.widgets.selfviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aksglobal.schoolkind.R;

import java.util.HashMap;

public class AkCircle extends FrameLayout {
    /**
     * View id of the XML child, set by onFinishInflate and -1 until then; showCurrent passes it to
     * showState.
     */
    public int currentId = -1;
    /**
     * Every state view created so far: inflated layouts are keyed by layout id, the XML child by
     * its view id. showState hides all of them before it shows one.
     */
    public final HashMap<Integer, View> views = new HashMap<>();
    public final LayoutInflater inflater;
    public View.OnClickListener clickListener;
    /**
     * Single listener attached to the retry button. It reads clickListener when a click happens,
     * so clickListener can be set or replaced after the off layout was inflated.
     */
    public final ClickRelay clickRelay = new ClickRelay();

    // attr
    public final int emptyImageRes;
    /**
     * Empty-state text. Not final, so setEmptyText can change it before or after the empty layout
     * exists.
     */
    public String text;
    public final int offImageRes;
    public final String offText;
    public final String retryText;
    public final int textColor;
    public final int textSize;
    public final int retryColor;
    public final int retryTextSize;
    public final Drawable retryBackground;

    /**
     * Layouts inflated for the empty, in and off states; the attribute defaults are ak_circle_emp,
     * ak_circle_in and ak_circle_off.
     */
    public final int emptyLayoutId;
    public final int inLayoutId;
    public final int offLayoutId;

    public final class ClickRelay implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (clickListener != null) clickListener.onClick(v);
        }
    }

    public AkCircle(@NonNull Context context) {
        this(context, null);
    }

    public AkCircle(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AkCircle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflater = LayoutInflater.from(context);

        // Values missing from both the XML and defStyleAttr fall back to the AkCircleView_Theme
        // style.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.dravenex.kindle.R.styleable.AkCircles, defStyleAttr, R.style.AkCircleView_Theme);

        emptyImageRes = typedArray.getResourceId(R.styleable.AkCircles_akc03_emptyImage, R.mipmap.ic_ak_null);
        this.text = typedArray.getString(R.styleable.AkCircles_akc05_emptyText);

        offImageRes = typedArray.getResourceId(R.styleable.AkCircles_akc06_offImage, R.mipmap.ic_network_dis);
        offText = typedArray.getString(R.styleable.AkCircles_akc08_offText);

        retryText = typedArray.getString(R.styleable.AkCircles_akc10_retryText);

        textColor = typedArray.getColor(R.styleable.AkCircles_akc11_textColor, 0xFF999999);
        // Default size is 16 dp converted to pixels: at density 2.0, 16 × 2.0 gives 32 px.
        textSize = typedArray.getDimensionPixelSize(R.styleable.AkCircles_akc12_textSize, (int) (getResources().getDisplayMetrics().density * 16.0F));

        retryColor = typedArray.getColor(R.styleable.AkCircles_akc01_retryColor, 0xFF999999);
        retryTextSize = typedArray.getDimensionPixelSize(R.styleable.AkCircles_akc02_retryTextSize, (int) (getResources().getDisplayMetrics().density * 16.0F));

        retryBackground = typedArray.getDrawable(R.styleable.AkCircles_akc00_retryBackground);

        emptyLayoutId = typedArray.getResourceId(R.styleable.AkCircles_akc04_emptyLayout, R.layout.ak_circle_emp);
        inLayoutId = typedArray.getResourceId(R.styleable.AkCircles_akc09_inLayout, R.layout.ak_circle_in);
        offLayoutId = typedArray.getResourceId(R.styleable.AkCircles_akc07_offLayout, R.layout.ak_circle_off);

        // The TypedArray must be recycled after the last read; every attribute is copied into a
        // field above first.
        typedArray.recycle();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // With no XML child nothing is registered and no state is shown yet.
        if (getChildCount() == 0) return;
        // Only the first XML child is kept; any further children are removed from the layout.
        if (getChildCount() > 1) removeViews(1, getChildCount() - 1);
        setContentView(getChildAt(0));
        // shows the in layout by default
        showIn();
    }

    private void setContentView(@NonNull View view) {
        // The child's view id becomes both currentId and its key in views.
        this.currentId = view.getId();
        views.put(this.currentId, view);
    }

    /**
     * Show in layout.
     */
    public final void showIn() {
        showState(inLayoutId);
    }

    /**
     * Show off.
     */
    public final void showOff() {
        showState(offLayoutId);
    }

    /**
     * Show empty.
     */
    public final void showEmpty() {
        showState(emptyLayoutId);
    }

    public final void showState(int layoutId) {
        // Hiding every stored view first leaves only the requested state visible when the method
        // returns.
        for (View view : views.values()) view.setVisibility(GONE);
        View view = null;
        if (views.containsKey(layoutId)) view = views.get(layoutId);
        else {
            // With attachToRoot false, inflate returns the layout's own root, which is added
            // explicitly, stored, and kept GONE until the final line.
            view = inflater.inflate(layoutId, this, false);
            view.setVisibility(GONE);
            this.addView(view);
            views.put(layoutId, view);
            // Styling happens only on first inflation; later calls reuse the stored view as it was
            // left.
            if (layoutId == emptyLayoutId) {
                // init empty layout
                final ImageView icon = view.findViewById(R.id.picNeverBean);
                if (icon != null) icon.setImageResource(emptyImageRes);
                final TextView textView = view.findViewById(R.id.fontNeverBean);
                if (textView != null) {
                    textView.setText(text);
                    textView.setTextColor(textColor);
                    // COMPLEX_UNIT_PX because textSize already holds pixels from
                    // getDimensionPixelSize; the default unit would scale it a second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            } else if (layoutId == offLayoutId) {
                // init off layout
                final ImageView icon = view.findViewById(R.id.circlrOffPic);
                if (icon != null) icon.setImageResource(offImageRes);
                final TextView off = view.findViewById(R.id.offTextOf);
                if (off != null) {
                    off.setText(offText);
                    off.setTextColor(textColor);
                    off.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                final TextView retry = view.findViewById(R.id.akInfoRetry);
                if (retry != null) {
                    retry.setText(retryText);
                    retry.setTextColor(retryColor);
                    retry.setTextSize(TypedValue.COMPLEX_UNIT_PX, retryTextSize);
                    retry.setBackground(retryBackground);
                    // The retry button is the only view that gets clickRelay, so clickListener
                    // fires only from the off state.
                    retry.setOnClickListener(clickRelay);
                }
            }
        }
        view.setVisibility(VISIBLE);
    }

    /**
     * Set empty text.
     *
     * @param text text content.
     */
    public final void setEmptyText(String text) {
        this.text = text;
        // If the empty layout has not been inflated yet, only the field changes, and showState
        // applies it on first inflation.
        if (views.containsKey(emptyLayoutId)) {
            final View view = views.get(emptyLayoutId);
            final TextView textView = view.findViewById(R.id.fontNeverBean);
            if (textView != null) textView.setText(text);
        }
    }

    public final void showCurrent() {
        // Shows the XML child registered by onFinishInflate and sets this layout's background to
        // the transparent color resource.
        showState(currentId);
        setBackgroundResource(R.color.transparent);
    }

    /**
     * The off (error) state with message in place of the off text.
     */
    public final void showError(String message) {
        // showOff runs first so the off layout is inflated and stored before views.get reads it on
        // the next line.
        showOff();
        final TextView off = views.get(offLayoutId).findViewById(R.id.offTextOf);
        if (off != null) off.setText(message);
    }
}
