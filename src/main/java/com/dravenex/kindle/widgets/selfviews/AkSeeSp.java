/*
 * Shows a 0–100 seek bar for the reader's page delay, plus a quit button. The bar starts at a
 * position worked out from ReaderSettings.pageDelay. When the user releases it, SpSeekBarListener
 * writes a new delay back and casts listener to AkBookActivity, so setAkSeeSpListener must be
 * given that activity before the user lets go of the bar.
 */
package com.dravenex.kindle.widgets.selfviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.dialog.ActionClickListener;
import app.kindle.reader.ReaderSettings;

import com.aksglobal.schoolkind.R;

public class AkSeeSp extends FrameLayout {

    public interface AkSeeSpListener {

    }

    public AkSeeSpListener listener;

    public AkSeeSp(Context context) {
        super(context);
        initView(context);
    }

    public AkSeeSp(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AkSeeSp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.ak_see_view, this);
        final AppCompatSeekBar akSeeSbSeek = inflate.findViewById(R.id.akSeeSbSeek);
        // The formulas here and in SpSeekBarListener both assume a range of 0 to 100.
        akSeeSbSeek.setMax(100);
        float pageDelay = ReaderSettings.getInstance().pageDelay;
        // 延迟越长，进度越小
        int delayPercent = (int) (pageDelay / 50000.0F * 100);
        // A higher delay gives a lower position. For example, a pageDelay of 30000 gives delayPercent 60
        // and progress 40.
        int progress = 100 - delayPercent;
        // A delay above 50000 gives a negative value, which the seek bar clamps to 0.
        akSeeSbSeek.setProgress(progress);
        akSeeSbSeek.setOnSeekBarChangeListener(new SpSeekBarListener(this));

        inflate.findViewById(R.id.akSeeSpQuit).setOnClickListener(new ActionClickListener(this, 5));
    }

    public void setAkSeeSpListener(AkSeeSpListener listener) {
        this.listener = listener;
    }
}
