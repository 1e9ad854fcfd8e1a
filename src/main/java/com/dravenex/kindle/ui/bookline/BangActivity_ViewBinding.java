/*
 * Fills BangActivity's pager and indicator fields and attaches debounced listeners to the back and
 * bangXun views. Both views are stored so unbind can clear their listeners. Back clicks go to
 * clickItem and then click, while bangXun clicks go only to clickItem. findRequiredView fails if
 * any of the four ids is absent.
 */
package com.dravenex.kindle.ui.bookline;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.aksglobal.schoolkind.R;

import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BangActivity_ViewBinding implements Unbinder {
  @UiThread
  public BangActivity_ViewBinding(BangActivity target, View source) {
    target.bangVPager = Utils.castView(Utils.findRequiredView(source, R.id.bangVPager, "field 'bangVPager'"), R.id.bangVPager, "field 'bangVPager'", ViewPager.class);
    target.bangIndictor = Utils.castView(Utils.findRequiredView(source, R.id.bangIndictor, "field 'bangIndictor'"), R.id.bangIndictor, "field 'bangIndictor'", MagicIndicator.class);

    View view;
    // The description names both methods that this one view dispatches to.
    view = Utils.findRequiredView(source, R.id.backToPrevious, "method 'clickItem' and method 'click'");
    this.backView = view;
    view.setOnClickListener(new BangBackListener(target));

    view = Utils.findRequiredView(source, R.id.bangXun, "method 'clickItem'");
    this.bangXunView = view;
    view.setOnClickListener(new BangXunListener(target));
  }

  public void unbind() {
    this.backView.setOnClickListener(null);
    this.bangXunView.setOnClickListener(null);
  }

  public final View backView;
  public final View bangXunView;
}
