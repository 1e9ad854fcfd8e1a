/*
 * Wraps a MainActivity.ActivityCallback in an object typed as a
 * NotificationDialog.NotificationListener, holding the callback in a final field.
 */
package com.dravenex.kindle.ui.lord;

import app.dialog.NotificationDialog;

public final class MainActivityCallbackHolder implements NotificationDialog.NotificationListener {
  public final MainActivity.ActivityCallback callback;

  public MainActivityCallbackHolder(MainActivity.ActivityCallback callback) {
    this.callback = callback;
  }
}
