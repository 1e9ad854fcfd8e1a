/*
 * Answers whether a view can scroll up or down by delegating along the parent chain to its root,
 * whose anchor point is used; only the up check passes enabledDefault to ViewHitTest.
 */
package app.gesture;

import android.graphics.PointF;
import android.view.View;

import hittest.ViewHitTest;

public final class ScrollEdgeChecker {
  public PointF anchor;
  public boolean enabledDefault = true;
  public ScrollEdgeChecker parent;

  public final boolean canScrollUp(View focus) {
    return parent != null
        ? parent.canScrollUp(focus)
        : ViewHitTest.canScrollUp(focus, anchor, enabledDefault);
  }

  public final boolean canScrollDown(View focus) {
    return parent != null
        ? parent.canScrollDown(focus)
        : ViewHitTest.canScrollDown(focus, anchor);
  }
}
