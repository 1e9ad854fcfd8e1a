/*
 * Binds AkCityFragment's pager and indicator fields from its root view and sends debounced clicks
 * on taxonXun to the fragment's click method. Only taxonXun is kept in a field, so unbind clears
 * just its listener; the two field views stay set.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.aksglobal.schoolkind.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AkCityFragment_ViewBinding implements Unbinder {
    public final View taxonXunView;

    @UiThread
    public AkCityFragment_ViewBinding(AkCityFragment akCityFragment, View source) {
        akCityFragment.cityPager = Utils.castView(Utils.findRequiredView(source, R.id.cityPager, "field 'cityPager'"),
                R.id.cityPager, "field 'cityPager'", ViewPager.class);
        akCityFragment.cityIndictor = Utils.castView(Utils.findRequiredView(source, R.id.cityIndictor, "field 'cityIndictor'"),
                R.id.cityIndictor, "field 'cityIndictor'", MagicIndicator.class);
        // taxonXun has no fragment field and is bound only for the click; if it is missing, this
        // throws with "method 'click'" in the message.
        taxonXunView = Utils.findRequiredView(source, R.id.taxonXun, "method 'click'");
        taxonXunView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                akCityFragment.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        taxonXunView.setOnClickListener(null);
    }
}
