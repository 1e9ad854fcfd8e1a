package ui;

import androidx.annotation.RestrictTo;

/**
 * Extends Collapsible with an expansion action.
 */
public interface Expandable extends Collapsible {

  /**
   * Request a view be expanded or collapsed.
   *
   * @param expanded indicates whether the view should be expanded
   */
  @RestrictTo(
      value = {RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
  boolean setExpanded(boolean expanded);
}
