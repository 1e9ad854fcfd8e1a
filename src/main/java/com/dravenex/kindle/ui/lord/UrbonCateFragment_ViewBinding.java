/*
 * Connects a fragment's inflated layout to the fragment. It finds each required child view by
 * resource id, casts it, stores it in a fragment field and attaches click handlers that forward to
 * two fragment methods. The constructor does all of this in one pass, so it must run after the
 * layout exists and before the fragment reads those fields. Five category labels and the input
 * view share one handler, and eleven text labels share the other, so each handler must tell its
 * senders apart by the view it receives.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UrbonCateFragment_ViewBinding implements Unbinder {
  /**
   * Each of these holds the same view object given to the target, so the binding keeps every view
   * it put a listener on; as final fields, each must be assigned exactly once in the constructor.
   */
  public final View textUrbonCate1View;

  public final View textUrbonCate2View;

  public final View textUrbonCate3View;

  public final View textUrbonCate4View;

  public final View textUrbonCate5View;

  public final View textUrbon1View;

  public final View textUrbon2View;

  public final View textUrbon3View;

  public final View textUrbon4View;

  public final View textUrbon5View;

  public final View textUrbon6View;

  public final View textUrbon7View;

  public final View textUrbon8View;

  public final View textUrbon9View;

  public final View textUrbon10View;

  public final View textUrbon11View;

  /**
   * The input view is kept only here; the target gets no field for it, only its click callbacks.
   */
  public final View xunInputView;

  /**
   * The lookup helpers throw if an id is missing from source or points to the wrong type, so a
   * layout without any of these ids fails at bind time, not on first use; the UiThread annotation
   * marks it for the main thread.
   */
  @UiThread
  public UrbonCateFragment_ViewBinding(final UrbonCateFragment target, View source) {
    // One scratch variable is reused for every lookup; each block overwrites it, so only the field
    // assignments keep the views.
    View view;
    // The description string goes into the exception message when the id is not found, naming the
    // field and the handler that needed this view.
    view = Utils.findRequiredView(source, R.id.textUrbonCate1, "field 'textUrbonCate1' and method 'urbonCateClick'");
    // The cast checks the view against TextView and reports the same field name if the layout
    // holds another type under this id.
    target.textUrbonCate1 = Utils.castView(view, R.id.textUrbonCate1, "field 'textUrbonCate1'", TextView.class);
    textUrbonCate1View = view;
    // The debouncing listener ignores clicks that arrive before its reset, posted to the main
    // thread, has run, so a fast double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged, so urbonCateClick receives whichever
        // category label or the input view fired and must branch on it.
        target.urbonCateClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUrbonCate2, "field 'textUrbonCate2' and method 'urbonCateClick'");
    target.textUrbonCate2 = Utils.castView(view, R.id.textUrbonCate2, "field 'textUrbonCate2'", TextView.class);
    textUrbonCate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.urbonCateClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUrbonCate3, "field 'textUrbonCate3' and method 'urbonCateClick'");
    target.textUrbonCate3 = Utils.castView(view, R.id.textUrbonCate3, "field 'textUrbonCate3'", TextView.class);
    textUrbonCate3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.urbonCateClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUrbonCate4, "field 'textUrbonCate4' and method 'urbonCateClick'");
    target.textUrbonCate4 = Utils.castView(view, R.id.textUrbonCate4, "field 'textUrbonCate4'", TextView.class);
    textUrbonCate4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.urbonCateClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUrbonCate5, "field 'textUrbonCate5' and method 'urbonCateClick'");
    target.textUrbonCate5 = Utils.castView(view, R.id.textUrbonCate5, "field 'textUrbonCate5'", TextView.class);
    textUrbonCate5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.urbonCateClick(v);
      }
    });
    // The eleven labels from here on follow the same find, cast, store and listen steps, but route
    // to textUrbon instead.
    view = Utils.findRequiredView(source, R.id.textUrbon1, "field 'textUrbon1' and method 'textUrbon'");
    target.textUrbon1 = Utils.castView(view, R.id.textUrbon1, "field 'textUrbon1'", TextView.class);
    textUrbon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // As with the category labels, the sender is passed on, so one textUrbon method serves all
        // eleven labels and must check which one was tapped.
        target.textUrbon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUrbon2, "field 'textUrbon2' and method 'textUrbon'");
    target.textUrbon2 = Utils.castView(view, R.id.textUrbon2, "field 'textUrbon2'", TextView.class);
    textUrbon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textUrbon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUrbon3, "field 'textUrbon3' and method 'textUrbon'");
    target.textUrbon3 = Utils.castView(view, R.id.textUrbon3, "field 'textUrbon3'", TextView.class);
    textUrbon3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textUrbon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUrbon4, "field 'textUrbon4' and method 'textUrbon'");
    target.textUrbon4 = Utils.castView(view, R.id.textUrbon4, "field 'textUrbon4'", TextView.class);
    textUrbon4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textUrbon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUrbon5, "field 'textUrbon5' and method 'textUrbon'");
    target.textUrbon5 = Utils.castView(view, R.id.textUrbon5, "field 'textUrbon5'", TextView.class);
    textUrbon5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textUrbon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUrbon6, "field 'textUrbon6' and method 'textUrbon'");
    target.textUrbon6 = Utils.castView(view, R.id.textUrbon6, "field 'textUrbon6'", TextView.class);
    textUrbon6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textUrbon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUrbon7, "field 'textUrbon7' and method 'textUrbon'");
    target.textUrbon7 = Utils.castView(view, R.id.textUrbon7, "field 'textUrbon7'", TextView.class);
    textUrbon7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textUrbon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUrbon8, "field 'textUrbon8' and method 'textUrbon'");
    target.textUrbon8 = Utils.castView(view, R.id.textUrbon8, "field 'textUrbon8'", TextView.class);
    textUrbon8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textUrbon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUrbon9, "field 'textUrbon9' and method 'textUrbon'");
    target.textUrbon9 = Utils.castView(view, R.id.textUrbon9, "field 'textUrbon9'", TextView.class);
    textUrbon9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textUrbon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUrbon10, "field 'textUrbon10' and method 'textUrbon'");
    target.textUrbon10 = Utils.castView(view, R.id.textUrbon10, "field 'textUrbon10'", TextView.class);
    textUrbon10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textUrbon(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUrbon11, "field 'textUrbon11' and method 'textUrbon'");
    target.textUrbon11 = Utils.castView(view, R.id.textUrbon11, "field 'textUrbon11'", TextView.class);
    textUrbon11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textUrbon(v);
      }
    });
    // Views that need no handler are found and cast in one expression, with no stored copy, since
    // no listener has to be registered on them.
    target.textUrbonRecycler = Utils.castView(Utils.findRequiredView(source, R.id.textUrbonRecycler, "field 'textUrbonRecycler'"),
        R.id.textUrbonRecycler, "field 'textUrbonRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout,
        "field 'refreshLayout'", SmartRefreshLayout.class);
    // The cast names the project's own circle widget class, so swapping that view in the layout
    // for another class makes binding throw.
    target.circleOfUrbonCate = Utils.castView(Utils.findRequiredView(source, R.id.circleOfUrbonCate, "field 'circleOfUrbonCate'"),
        R.id.circleOfUrbonCate, "field 'circleOfUrbonCate'", AkCircle.class);
    // The description names only the method, because this id feeds no field on the target.
    view = Utils.findRequiredView(source, R.id.xunInput, "method 'urbonCateClick'");
    xunInputView = view;
    // This listener shares urbonCateClick with the five category labels, so that handler must also
    // recognise the input view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.urbonCateClick(v);
      }
    });
  }

  /**
   * The view fields are final and cannot be reset here, and the target's fields are left as they
   * were, so the fragment still holds its views after this call.
   */
  @Override
  public void unbind() {
    // Nothing is cleared; the bound views live as long as this binding.
  }
}
