/*
 * Handles two popup-menu actions, chosen by mode. Mode 0 opens the book info screen for a book,
 * using a view's context. Any other mode asks the launcher to pin the app widget. Both branches
 * close the popup they were given after acting, so one listener type serves several menu items,
 * and target and data take different types in each mode.
 */
package app.listeners;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkAppWidget;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.LauncherToast;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.ui.lord.AirsFragment;

public final class ActionClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * A View in mode 0 and an AirsFragment in any other mode; the casts in onClick fail if this
     * does not match mode.
     */
    public final Object target;
    /**
     * An AksBaseBook in mode 0 and an AppWidgetManager in any other mode.
     */
    public final Object data;
    public final PopupWindow popup;

    public ActionClickListener(Object target, Object data, PopupWindow popup, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                View host = (View) target;
                AksBaseBook book = (AksBaseBook) data;
                InfoActivity.launch(host.getContext(), book.novelId, true);
                popup.dismiss();
                break;
            }
            default: {
                AirsFragment fragment = (AirsFragment) target;
                AppWidgetManager manager = (AppWidgetManager) data;
                fragment.getClass();
                try {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // requestPinAppWidget exists only from API 26 (O), so on older devices this
                    // branch is skipped and only the popup is dismissed.
                    if (sdkInt >= Build.VERSION_CODES.O) {
                        ComponentName widget = new ComponentName(fragment.getContext(), AkAppWidget.class);
                        Intent intent = new Intent(fragment.getContext(), LauncherToast.class);
                        PendingIntent pending;
                        // From API 31 (S) a PendingIntent must state its mutability, so
                        // FLAG_IMMUTABLE is used there, and older versions use
                        // FLAG_UPDATE_CURRENT.
                        if (sdkInt >= Build.VERSION_CODES.S) {
                            pending = PendingIntent.getBroadcast(DraveNex.instance, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            pending = PendingIntent.getBroadcast(DraveNex.instance, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        // The broadcast to LauncherToast is the callback the launcher sends once
                        // the widget is pinned.
                        manager.requestPinAppWidget(widget, null, pending);
                        // The launch time is recorded when the request is made, not when pinning
                        // completes.
                        AkConf.setLaunTime(System.currentTimeMillis());
                    }
                } catch (Exception e) {
                    // Ignore
                }
                // Dismissal sits outside the try, so the popup closes even if the pin request
                // throws.
                popup.dismiss();
                break;
            }
        }
    }
}
