/*
 * Fills InfoActivity's bound view fields from a root view and wires four click targets, each
 * through its own debounced listener that calls InfoActivity.click. Every lookup uses
 * findRequiredView, which throws if the id is absent, and castView, which throws if the view has
 * another type. unbind detaches the four click listeners and leaves the activity's fields set.
 */
package com.dravenex.kindle.ui.bookaspect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.Utils;

public class InfoActivity_ViewBinding implements Unbinder {

  /**
   * These views are kept only so unbind can detach their listeners.
   */
  public final View backToPreviousView;
  public final View sayBooksView;
  public final View readBookView;
  public final View saveReadBookView;

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    // One variable is reused for each clickable view so it can be cast into a field and given a
    // listener in turn.
    View view;
    // The description string in each call names the field and appears in the exception when the
    // view is missing or of the wrong type.
    target.infoAddBook = Utils.castView(Utils.findRequiredView(source, R.id.infoAddBook, "field 'infoAddBook'"), R.id.infoAddBook, "field 'infoAddBook'", TextView.class);
    target.infoPicture = Utils.castView(Utils.findRequiredView(source, R.id.infoPicture, "field 'infoPicture'"), R.id.infoPicture, "field 'infoPicture'", ImageView.class);
    target.akCircles = Utils.castView(Utils.findRequiredView(source, R.id.akCircles, "field 'akCircles'"), R.id.akCircles, "field 'akCircles'", AkCircle.class);
    target.infoTopPicture = Utils.castView(Utils.findRequiredView(source, R.id.infoTopPicture, "field 'infoTopPicture'"), R.id.infoTopPicture, "field 'infoTopPicture'", ImageView.class);
    target.tvInfoWriteEnd = Utils.castView(Utils.findRequiredView(source, R.id.tvInfoWriteEnd, "field 'tvInfoWriteEnd'"), R.id.tvInfoWriteEnd, "field 'tvInfoWriteEnd'", TextView.class);
    target.infoCategory = Utils.castView(Utils.findRequiredView(source, R.id.infoCategory, "field 'infoCategory'"), R.id.infoCategory, "field 'infoCategory'", TextView.class);
    target.infoTopBar = Utils.castView(Utils.findRequiredView(source, R.id.infoTopBar, "field 'infoTopBar'"), R.id.infoTopBar, "field 'infoTopBar'", Toolbar.class);
    target.infoAppBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.infoAppBarLayout, "field 'infoAppBarLayout'"), R.id.infoAppBarLayout, "field 'infoAppBarLayout'", AppBarLayout.class);
    target.infoViewPager = Utils.castView(Utils.findRequiredView(source, R.id.infoViewPager, "field 'infoViewPager'"), R.id.infoViewPager, "field 'infoViewPager'", ViewPager.class);
    target.tvInfoTop = Utils.castView(Utils.findRequiredView(source, R.id.tvInfoTop, "field 'tvInfoTop'"), R.id.tvInfoTop, "field 'tvInfoTop'", TextView.class);
    // backToPrevious is the only clickable view also stored as a field, because
    // AppBarOffsetListener changes its image while scrolling.
    view = Utils.findRequiredView(source, R.id.backToPrevious, "field 'backToPrevious' and method 'click'");
    target.backToPrevious = Utils.castView(view, R.id.backToPrevious, "field 'backToPrevious'", ImageView.class);
    backToPreviousView = view;
    view.setOnClickListener(new BackClickListener(target));
    // sayBooks, infoReadBook and infoSaveReadBook are bound only for clicks, so InfoActivity holds
    // no fields for them.
    view = Utils.findRequiredView(source, R.id.sayBooks, "method 'click'");
    sayBooksView = view;
    view.setOnClickListener(new SayBooksClickListener(target));
    view = Utils.findRequiredView(source, R.id.infoReadBook, "method 'click'");
    readBookView = view;
    view.setOnClickListener(new ReadBookClickListener(target));
    view = Utils.findRequiredView(source, R.id.infoSaveReadBook, "method 'click'");
    saveReadBookView = view;
    view.setOnClickListener(new SaveReadClickListener(target));
  }

  @Override
  public void unbind() {
    backToPreviousView.setOnClickListener(null);
    sayBooksView.setOnClickListener(null);
    readBookView.setOnClickListener(null);
    saveReadBookView.setOnClickListener(null);
  }
}
