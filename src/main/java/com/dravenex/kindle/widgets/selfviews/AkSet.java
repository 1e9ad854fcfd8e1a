/*
 * Builds a settings row from a layout with a title, a second text and an arrow image, and fills
 * them from the AkSet XML attributes read in the three-argument constructor. Each setter ignores a
 * resource id of 0, so an attribute left out of the XML keeps whatever the layout shows. Only the
 * arrow has a fallback, R.mipmap.ic_aksee_sha.
 */
package com.dravenex.kindle.widgets.selfviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.aksglobal.schoolkind.R;

public class AkSet extends RelativeLayout {

    public TextView titleView;

    public TextView lastShowView;

    public ImageView beginImage;

    public AkSet(Context context) {
        this(context, null);
    }

    public void setAkSetTitle(@StringRes int title) {
        if (title == 0) return;
        titleView.setText(title);
    }

    public void setAkSetLastShow(@StringRes int lastShow) {
        if (lastShow == 0) return;
        lastShowView.setText(lastShow);
    }

    public void setArrowImage(int arrowRes) {
        if (arrowRes == 0) return;
        beginImage.setImageResource(arrowRes);
    }

    public AkSet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AkSet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ak_set, this);
        // The three views must be found before the setters below run, since each setter writes
        // through one of these fields.
        titleView = findViewById(R.id.akSetTitle);
        lastShowView = findViewById(R.id.akSetLastShow);
        beginImage = findViewById(R.id.akSetBegin);

        final TypedArray array = context.getTheme()
                .obtainStyledAttributes(attrs, com.dravenex.kindle.R.styleable.AkSet, 0, 0);
        // Any exception while reading the attributes is printed and swallowed, so the row is still
        // built with the layout's defaults, and the finally block recycles the TypedArray either
        // way.
        try {
            final int aksetTitle = array.getResourceId(R.styleable.AkSet_aks4_title, 0);
            final int aksetLastShow = array.getResourceId(R.styleable.AkSet_aks0_lastShow, 0);
            final int arrowId = array.getResourceId(R.styleable.AkSet_aks1_arrow, R.mipmap.ic_aksee_sha);

            setAkSetTitle(aksetTitle);
            setAkSetLastShow(aksetLastShow);
            setArrowImage(arrowId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            array.recycle();
        }
    }
}
