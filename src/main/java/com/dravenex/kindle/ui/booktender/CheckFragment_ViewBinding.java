/*
 * Binds CheckFragment's status view, refresh layout and list from the fragment's root view. Each
 * id is required, cast to the field type and assigned. No click listeners are attached, so unbind
 * has nothing to clear.
 */
package com.dravenex.kindle.ui.booktender;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class CheckFragment_ViewBinding implements Unbinder {
    @UiThread
    public CheckFragment_ViewBinding(final CheckFragment fragment, android.view.View p2) {
        // findRequiredView throws when fragment_check lacks any of these ids.
        fragment.akCircles = Utils.castView(Utils.findRequiredView(p2, R.id.akCircles, "field 'akCircles'"), R.id.akCircles, "field 'akCircles'", AkCircle.class);
        fragment.taxonSml = Utils.castView(Utils.findRequiredView(p2, R.id.taxonSml, "field 'taxonSml'"), R.id.taxonSml, "field 'taxonSml'", SmartRefreshLayout.class);
        fragment.bangList = Utils.castView(Utils.findRequiredView(p2, R.id.bangList, "field 'bangList'"), R.id.bangList, "field 'bangList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
