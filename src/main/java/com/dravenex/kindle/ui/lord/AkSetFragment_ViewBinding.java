package com.dravenex.kindle.ui.lord;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import binding.ClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import com.dravenex.kindle.widgets.selfviews.AkSet;
import com.aksglobal.schoolkind.R;

/**
 * Binds five fields that are also click targets, plus six views used only for clicks. Every id
 * must be present in source.
 */
public class AkSetFragment_ViewBinding implements Unbinder {
    public final View akSetGendView;
    public final View akSetLanView;
    public final View akSetDayNigView;
    public final View akSetCacheView;
    public final View akSetNewView;
    public final View akSetShareView;
    public final View akSetPriView;
    public final View enactContactView;
    public final View akSetRateView;
    public final View akSetTressView;
    public final View akSetQqView;

    @UiThread
    public AkSetFragment_ViewBinding(AkSetFragment akSetFragment, View source) {
        // A single lookup serves both the typed field and the listener, so both refer to the same
        // view.
        View akSetGend = ViewFinder.requireView(source, R.id.akSetGend, "field 'akSetGend' and method 'click'");
        akSetFragment.akSetGend = ViewFinder.castView(akSetGend, R.id.akSetGend, "field 'akSetGend'", AkSet.class);
        akSetGendView = akSetGend;
        akSetGendView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        // From here on, field names differ from the ids: akSetLan feeds enactGuage, akSetDayNig
        // feeds enactDaN, akSetCache feeds enactSweep and akSetNew feeds enactUpFind.
        View akSetLan = ViewFinder.requireView(source, R.id.akSetLan, "field 'enactGuage' and method 'click'");
        akSetFragment.enactGuage = ViewFinder.castView(akSetLan, R.id.akSetLan, "field 'enactGuage'", AkSet.class);
        akSetLanView = akSetLan;
        akSetLanView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        View akSetDayNig = ViewFinder.requireView(source, R.id.akSetDayNig, "field 'enactDaN' and method 'click'");
        akSetFragment.enactDaN = ViewFinder.castView(akSetDayNig, R.id.akSetDayNig, "field 'enactDaN'", ImageView.class);
        akSetDayNigView = akSetDayNig;
        akSetDayNigView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        View akSetCache = ViewFinder.requireView(source, R.id.akSetCache, "field 'enactSweep' and method 'click'");
        akSetFragment.enactSweep = ViewFinder.castView(akSetCache, R.id.akSetCache, "field 'enactSweep'", AkSet.class);
        akSetCacheView = akSetCache;
        akSetCacheView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        View akSetNew = ViewFinder.requireView(source, R.id.akSetNew, "field 'enactUpFind' and method 'click'");
        akSetFragment.enactUpFind = ViewFinder.castView(akSetNew, R.id.akSetNew, "field 'enactUpFind'", AkSet.class);
        akSetNewView = akSetNew;
        akSetNewView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        // Click-only views follow. Their only references are held in this binding.
        akSetShareView = ViewFinder.requireView(source, R.id.akSetShare, "method 'click'");
        akSetShareView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        akSetPriView = ViewFinder.requireView(source, R.id.akSetPri, "method 'click'");
        akSetPriView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        enactContactView = ViewFinder.requireView(source, R.id.enactContact, "method 'click'");
        enactContactView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        akSetRateView = ViewFinder.requireView(source, R.id.akSetRate, "method 'click'");
        akSetRateView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        akSetTressView = ViewFinder.requireView(source, R.id.akSetTress, "method 'click'");
        akSetTressView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        // Both akSetQq and enactContact reach the same case in click().
        akSetQqView = ViewFinder.requireView(source, R.id.akSetQq, "method 'click'");
        akSetQqView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        akSetGendView.setOnClickListener(null);
        akSetLanView.setOnClickListener(null);
        akSetDayNigView.setOnClickListener(null);
        akSetCacheView.setOnClickListener(null);
        akSetNewView.setOnClickListener(null);
        akSetShareView.setOnClickListener(null);
        akSetPriView.setOnClickListener(null);
        enactContactView.setOnClickListener(null);
        akSetRateView.setOnClickListener(null);
        akSetTressView.setOnClickListener(null);
        akSetQqView.setOnClickListener(null);
    }
}
