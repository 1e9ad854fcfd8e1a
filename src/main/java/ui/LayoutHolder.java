package ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Represents a data structure that contains a {@link ViewGroup} layout.
 */
public interface LayoutHolder {

  /**
   * Returns the Android layout for interacting with the android views.
   *
   * @return layout
   */
  @NonNull
  ViewGroup getLayout();
}
