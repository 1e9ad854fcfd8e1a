/*
 * Tests the home-screen widget with Robolectric's AppWidgetManager. The shelf menu hides its pin
 * entry until the manager reports pin support. A pin then adds one AkAppWidget, sets AkConf's
 * launch time and flag, and shows the app_ok toast. The second test opens the shelf's first book,
 * then creates a widget whose title must match that book and whose tap reopens it.
 */
package com.dravenex.kindle;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mylabor.AkAppWidget;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.lord.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import static com.dravenex.kindle.SettingsTest.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen widget: pinned from the shelf's menu, and its view reopening the last book. */
public class WidgetTest extends AppTest {

    /**
     * Opens the shelf menu through SettingsTest.click, requires the popup to be showing and
     * returns its widgetLauncher entry.
     */
    private static View shelfMenuEntry(MainActivity main) {
        click(main.findViewById(R.id.akAirsMore));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.widgetLauncher);
    }

    @Test
    public void pinFromShelfMenuReachesLauncherToast() throws Exception {
        MainActivity main = launch();
        AppWidgetManager manager = AppWidgetManager.getInstance(main);
        // a launcher that cannot pin: the entry is hidden
        assertEquals(View.GONE, shelfMenuEntry(main).getVisibility());
        // Dismissing first makes the next shelfMenuEntry read a newly shown popup, whose entry
        // reflects the changed pin support.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        View pin = shelfMenuEntry(main);
        assertEquals(View.VISIBLE, pin.getVisibility());
        // the launcher (Robolectric's) pins the widget and sends the callback
        click(pin);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // One id for AkAppWidget shows that the pin request reached the manager.
        assertEquals(1, manager.getAppWidgetIds(new ComponentName(main, AkAppWidget.class)).length);
        assertTrue(AkConf.getLaunTime() > 0);
        assertTrue(AkConf.getIsLaunOp());
        assertEquals(main.getString(R.string.app_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void widgetReopensTheLastBook() throws Exception {
        MainActivity main = launch();
        // Tapping row 0's holder starts AkBookActivity, and the recorded intent is built by hand.
        click(SettingsTest.shelf(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tressHolder));
        AkBookActivity reader = Robolectric.buildActivity(AkBookActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // the reader shows the title once the book's chapters are in (over HTTP)
        waitUntil("the book's title", () -> reader.bookNameView.length() > 0);
        String title = reader.bookNameView.getText().toString();
        reader.finish();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(main));
        // The widget is created after the reader closed, and its title must equal the one the
        // reader showed.
        View widget = widgets.getViewFor(widgets.createWidget(AkAppWidget.class, R.layout.ak_app_widget));
        assertEquals(title, ((TextView) widget.findViewById(R.id.akWidgetTitle)).getText().toString());
        click(widget.findViewById(R.id.akWidgetRoot));
        // The widget's click starts the activity from the application, so the intent is read from
        // the application's shadow, not the activity's.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AkBookActivity reopened = Robolectric.buildActivity(AkBookActivity.class, open).setup().get();
        assertEquals(title, reopened.bookNameView.getText().toString());
    }
}
