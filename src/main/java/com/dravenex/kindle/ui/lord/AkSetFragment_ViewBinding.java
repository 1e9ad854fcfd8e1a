/*
 * Binds the settings fragment to its root view. Five ids also fill fields: four are AkSet rows and
 * one is an ImageView. All eleven bound views get debounced click listeners that call the
 * fragment's single click method. Each clickable view is kept in a final field so that unbind can
 * detach its listener. The constructor runs on the UI thread before unbind. A missing view or a
 * wrong type throws at construction, with the quoted description in the message.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dravenex.kindle.widgets.selfviews.AkSet;
import com.aksglobal.schoolkind.R;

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
        // For views that are both a field and a click target, the view is found once, cast into
        // the fragment field, and then reused for the listener.
        View akSetGend = Utils.findRequiredView(source, R.id.akSetGend, "field 'akSetGend' and method 'click'");
        akSetFragment.akSetGend = Utils.castView(akSetGend, R.id.akSetGend, "field 'akSetGend'", AkSet.class);
        akSetGendView = akSetGend;
        // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
        // fast double tap opens one dialog, not two.
        akSetGendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        // From here on, field names differ from the ids: akSetLan feeds languageSetting, akSetDayNig
        // feeds nightModeIcon, akSetCache feeds cacheSetting and akSetNew feeds updateSetting.
        View akSetLan = Utils.findRequiredView(source, R.id.akSetLan, "field 'languageSetting' and method 'click'");
        akSetFragment.languageSetting = Utils.castView(akSetLan, R.id.akSetLan, "field 'languageSetting'", AkSet.class);
        akSetLanView = akSetLan;
        akSetLanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        View akSetDayNig = Utils.findRequiredView(source, R.id.akSetDayNig, "field 'nightModeIcon' and method 'click'");
        // Unlike the AkSet rows, akSetDayNig is cast to ImageView, because the fragment's
        // refreshSettings sets its image resource.
        akSetFragment.nightModeIcon = Utils.castView(akSetDayNig, R.id.akSetDayNig, "field 'nightModeIcon'", ImageView.class);
        akSetDayNigView = akSetDayNig;
        akSetDayNigView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        View akSetCache = Utils.findRequiredView(source, R.id.akSetCache, "field 'cacheSetting' and method 'click'");
        akSetFragment.cacheSetting = Utils.castView(akSetCache, R.id.akSetCache, "field 'cacheSetting'", AkSet.class);
        akSetCacheView = akSetCache;
        akSetCacheView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        View akSetNew = Utils.findRequiredView(source, R.id.akSetNew, "field 'updateSetting' and method 'click'");
        akSetFragment.updateSetting = Utils.castView(akSetNew, R.id.akSetNew, "field 'updateSetting'", AkSet.class);
        akSetNewView = akSetNew;
        akSetNewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        // From here on the views are click-only: none of them has a fragment field, so each is
        // only stored for unbind.
        akSetShareView = Utils.findRequiredView(source, R.id.akSetShare, "method 'click'");
        akSetShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        akSetPriView = Utils.findRequiredView(source, R.id.akSetPri, "method 'click'");
        akSetPriView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        // enactContact and akSetQq both reach the same mail case in the fragment's click method.
        enactContactView = Utils.findRequiredView(source, R.id.enactContact, "method 'click'");
        enactContactView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        akSetRateView = Utils.findRequiredView(source, R.id.akSetRate, "method 'click'");
        akSetRateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        akSetTressView = Utils.findRequiredView(source, R.id.akSetTress, "method 'click'");
        akSetTressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
        // akSetQq is the last view bound; every view found above now has a listener.
        akSetQqView = Utils.findRequiredView(source, R.id.akSetQq, "method 'click'");
        akSetQqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                akSetFragment.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The listeners are cleared for the same eleven views that were bound; the fragment's five
        // view fields keep their references.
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
