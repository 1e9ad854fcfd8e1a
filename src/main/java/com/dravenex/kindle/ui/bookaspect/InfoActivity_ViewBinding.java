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

import d.ViewFinder;

/**
 * Binds the views and click handlers for InfoActivity; the fields keep the clickable views held.
 */
public class InfoActivity_ViewBinding implements Unbinder {

  public final View backToPreviousView;
  public final View sayBooksView;
  public final View readBookView;
  public final View saveReadBookView;

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    View view;
    // Each find fails with the given field name if the id is missing, and each cast fails if the
    // type differs.
    target.infoAddBook = ViewFinder.cast(ViewFinder.find(source, R.id.infoAddBook, "field 'infoAddBook'"), R.id.infoAddBook, "field 'infoAddBook'", TextView.class);
    target.infoPicture = ViewFinder.cast(ViewFinder.find(source, R.id.infoPicture, "field 'infoPicture'"), R.id.infoPicture, "field 'infoPicture'", ImageView.class);
    target.akCircles = ViewFinder.cast(ViewFinder.find(source, R.id.akCircles, "field 'akCircles'"), R.id.akCircles, "field 'akCircles'", AkCircle.class);
    target.infoTopPicture = ViewFinder.cast(ViewFinder.find(source, R.id.infoTopPicture, "field 'infoTopPicture'"), R.id.infoTopPicture, "field 'infoTopPicture'", ImageView.class);
    target.tvInfoWriteEnd = ViewFinder.cast(ViewFinder.find(source, R.id.tvInfoWriteEnd, "field 'tvInfoWriteEnd'"), R.id.tvInfoWriteEnd, "field 'tvInfoWriteEnd'", TextView.class);
    target.infoCategory = ViewFinder.cast(ViewFinder.find(source, R.id.infoCategory, "field 'infoCategory'"), R.id.infoCategory, "field 'infoCategory'", TextView.class);
    target.infoTopBar = ViewFinder.cast(ViewFinder.find(source, R.id.infoTopBar, "field 'infoTopBar'"), R.id.infoTopBar, "field 'infoTopBar'", Toolbar.class);
    target.infoAppBarLayout = ViewFinder.cast(ViewFinder.find(source, R.id.infoAppBarLayout, "field 'infoAppBarLayout'"), R.id.infoAppBarLayout, "field 'infoAppBarLayout'", AppBarLayout.class);
    target.infoViewPager = ViewFinder.cast(ViewFinder.find(source, R.id.infoViewPager, "field 'infoViewPager'"), R.id.infoViewPager, "field 'infoViewPager'", ViewPager.class);
    target.tvInfoTop = ViewFinder.cast(ViewFinder.find(source, R.id.tvInfoTop, "field 'tvInfoTop'"), R.id.tvInfoTop, "field 'tvInfoTop'", TextView.class);
    // backToPrevious is both a bound field and a click target, so it is found once and reused.
    view = ViewFinder.find(source, R.id.backToPrevious, "field 'backToPrevious' and method 'click'");
    target.backToPrevious = ViewFinder.cast(view, R.id.backToPrevious, "field 'backToPrevious'", ImageView.class);
    backToPreviousView = view;
    // Every click target routes to InfoActivity.click through a debouncing listener, so fast
    // repeated taps are filtered.
    view.setOnClickListener(new BackClickListener(target));
    view = ViewFinder.find(source, R.id.sayBooks, "method 'click'");
    sayBooksView = view;
    view.setOnClickListener(new SayBooksClickListener(target));
    view = ViewFinder.find(source, R.id.infoReadBook, "method 'click'");
    readBookView = view;
    view.setOnClickListener(new ReadBookClickListener(target));
    view = ViewFinder.find(source, R.id.infoSaveReadBook, "method 'click'");
    saveReadBookView = view;
    view.setOnClickListener(new SaveReadClickListener(target));
  }
}
