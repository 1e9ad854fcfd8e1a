/*
 * Compound view that inflates the ak_rate layout into itself and keeps references to its label and
 * rating bar for callers to fill in.
 */
package com.dravenex.kindle.widgets.selfviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aksglobal.schoolkind.R;
import com.willy.ratingbar.BaseRatingBar;

public class AkRate extends RelativeLayout {
    public TextView textView;
    public BaseRatingBar ratingBar;

    public AkRate(Context context) {
        this(context,null);
    }

    public AkRate(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AkRate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ak_rate,this);
        textView = findViewById(R.id.akRateText);
        // The rating bar is looked up by the id akInfoCov, the same id name the ak_info layout
        // uses for a text view.
        ratingBar = findViewById(R.id.akInfoCov);
    }
}
