/*
 * Drives the rate dialog under Robolectric by teaching the package manager a market: handler,
 * setting AkConf's rating times relative to now, launching the main activity and inspecting the
 * latest dialog. One test follows the start-up prompt to the store intent and checks that a later
 * start makes no new dialog. One shows that the prompt is withheld without a store handler, or
 * when the last prompt was two days ago, and shown at four days. One opens the dialog from
 * settings and checks its other two ways out.
 */
package com.dravenex.kindle;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.ui.lord.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.RateDialog;

import static com.dravenex.kindle.SettingsTest.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rate prompt: at start when AkGoogle says it is due, and from the settings tab. */
public class RateTest extends AppTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;

    /** A store app that answers market: links (AkGoogle asks for one before prompting). */
    private static void storeInstalled() {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "StoreActivity";
        // A resolve query for an intent carrying that market: URI now returns this store entry.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent().setData(Uri.parse("market://details?id=android.browser")), store);
    }

    private static boolean ratePromptShown() {
        // Only the most recent dialog is checked; an older RateDialog behind a newer dialog does
        // not count.
        return ShadowDialog.getLatestDialog() instanceof RateDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void startPromptsWhenDueAndRateOpensTheStorePage() throws Exception {
        storeInstalled();
        AkConf.setAkRated(System.currentTimeMillis() - 2 * DAY);
        MainActivity main = launch();
        assertTrue(ratePromptShown());
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        // Showing the prompt at start records the prompt time as now, which lies within the last
        // day.
        assertTrue(AkConf.getPreRated() > System.currentTimeMillis() - DAY);
        // In this dialog the title view carries the rate action: the click closes it, sets the
        // rated flag and starts a view intent for the app's own market page.
        click(dialog.titleView);
        assertFalse(dialog.isShowing());
        assertTrue(AkConf.getRatedHas());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.aksglobal.schoolkind", store.getDataString());
        // rated: the next start asks no more
        AkConf.setPreRated(System.currentTimeMillis() - 4 * DAY);
        launch();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noPromptWithoutStoreOrWithinThreeDaysOfTheLast() throws Exception {
        AkConf.setAkRated(System.currentTimeMillis() - 2 * DAY);
        // No store handler is registered yet, so nothing is shown even though a prompt is due.
        launch();
        assertFalse(ratePromptShown());
        storeInstalled();
        // Two days since the last prompt is within the three-day gap; four days is past it.
        AkConf.setPreRated(System.currentTimeMillis() - 2 * DAY);
        launch();
        assertFalse(ratePromptShown());
        AkConf.setPreRated(System.currentTimeMillis() - 4 * DAY);
        launch();
        assertTrue(ratePromptShown());
    }

    @Test
    public void laterFromSettingsStoresTheTimeAndCloseOnlyCloses() throws Exception {
        MainActivity main = SettingsTest.openSettings();
        click(main.findViewById(R.id.akSetRate));
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Taken before the click, so the stored time can be shown to be no older than the click.
        long before = System.currentTimeMillis();
        // rateButton stores the current time and sets the rated flag but starts no activity.
        click(dialog.rateButton);
        assertFalse(dialog.isShowing());
        assertTrue(AkConf.getPreRated() >= before);
        assertTrue(AkConf.getRatedHas());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Both values are reset so the close path can be shown to leave them untouched.
        AkConf.setRatedHas(false);
        AkConf.setPreRated(0);
        click(main.findViewById(R.id.akSetRate));
        RateDialog other = (RateDialog) ShadowDialog.getLatestDialog();
        click(other.closeImage);
        assertFalse(other.isShowing());
        assertFalse(AkConf.getRatedHas());
        assertEquals(0, AkConf.getPreRated());
    }
}
