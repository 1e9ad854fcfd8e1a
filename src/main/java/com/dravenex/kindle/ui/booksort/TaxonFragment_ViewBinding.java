/*
 * Binds TaxonFragment's list, refresh-layout and status-view fields from its layout, throwing an
 * exception that names the field if an id is missing or a view has the wrong type. No listeners
 * are attached here.
 */
package com.dravenex.kindle.ui.booksort;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TaxonFragment_ViewBinding implements Unbinder {
    @UiThread
    public TaxonFragment_ViewBinding(TaxonFragment taxonFragment, View view) {
        taxonFragment.bangList = Utils.castView(Utils.findRequiredView(view, R.id.bangList, "field 'bangList'"), R.id.bangList, "field 'bangList'", RecyclerView.class);
        taxonFragment.taxonSml = Utils.castView(Utils.findRequiredView(view, R.id.taxonSml, "field 'taxonSml'"), R.id.taxonSml, "field 'taxonSml'", SmartRefreshLayout.class);
        taxonFragment.akCircles = Utils.castView(Utils.findRequiredView(view, R.id.akCircles, "field 'akCircles'"), R.id.akCircles, "field 'akCircles'", AkCircle.class);
    }

  /**
   * This is empty because the constructor sets no listeners; the fragment's fields stay set after
   * unbind.
   */
  @Override
  public void unbind() {
  }
}
