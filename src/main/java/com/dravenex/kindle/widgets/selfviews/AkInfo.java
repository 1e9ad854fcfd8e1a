/*
 * Compound view that inflates the ak_info layout into itself and exposes three text views. The
 * middle view gets its initial text from an XML attribute. The setAkInfoBig overloads set the main
 * text and either clear or set the name.
 */
package com.dravenex.kindle.widgets.selfviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aksglobal.schoolkind.R;

public class AkInfo extends RelativeLayout {
    public TextView nameView,covView,bigView;
    public AkInfo(Context context) {
        this(context,null);
    }

    public AkInfo(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AkInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ak_info,this);
        nameView = findViewById(R.id.akInfoName);
        covView = findViewById(R.id.akInfoCov);
        bigView = findViewById(R.id.akInfoBig);

        // Read through the theme with no default style, so only XML and theme values reach the
        // attribute.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, com.dravenex.kindle.R.styleable.AkSet, 0, 0);
        try{
            // getString gives null when the attribute is unset.
            String cov = typedArray.getString(R.styleable.AkSet_aks0_lastShow);
            covView.setText(cov);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // recycle sits in finally, so the array is released even when reading or setText
            // throws.
            typedArray.recycle();
        }
    }

    public void setAkInfoBig(String cov){
        bigView.setText(cov);
        // The one-argument form clears the name, so text set by the two-argument form does not
        // linger.
        nameView.setText("");
    }

    public void setAkInfoBig(String cov,String name){
        nameView.setText(name);
        bigView.setText(cov);
    }
}
