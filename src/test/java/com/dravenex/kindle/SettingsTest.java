/*
 * Drives the settings tab of a launched app under Robolectric and checks what each setting does.
 * The language and channel choices recreate the main activity and persist in AkConf. The night
 * toggle adds an overlay that the Application tracks per activity. The cache clear acts only after
 * a confirm, the new-version button shows a toast or a dialog, and share, privacy and contact
 * start outside intents. Helpers click and then idle the main looper so posted work runs. They lay
 * lists out at 720 by 1280 so rows get view holders, and they recover the activity a controller
 * holds after a recreate.
 */
package com.dravenex.kindle;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.spoken.Spoken;
import com.dravenex.kindle.reader.readsymbol.LetterDown;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.booknotes.ReminberActivity;
import com.dravenex.kindle.ui.lord.AkCityFragment;
import com.dravenex.kindle.ui.lord.CitySmFragment;
import com.dravenex.kindle.ui.lord.MainActivity;
import com.winton.bottomnavigationview.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Set;

import app.dialog.AnotherReadDialog;
import app.dialog.ConfirmDialog;
import app.dialog.SetDialog;
import app.kindle.reader.ChapterFiles;
import app.kindle.reader.StoragePaths;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab (and the night / eye-care overlays it drives), from the launcher on. */
public class SettingsTest extends AppTest {

    /** Launches the app and turns to the settings tab with the bottom bar. */
    static MainActivity openSettings() throws Exception {
        MainActivity main = launch();
        ((NavigationView) main.findViewById(R.id.guaBottomBar)).select(4);
        return main;
    }

    /** A click on a (debounced) view; the main looper then runs what it posted. */
    static void click(View view) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails here. Idling afterwards lets dialogs, recreation and other posted work finish
        // before the caller checks anything.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row `row` of the choice dialog just shown. */
    private static void pick(int row) {
        // getLatestDialog is the last dialog shown in this test, and the cast fails if the tap did
        // not open a SetDialog.
        RecyclerView list = ((SetDialog) ShadowDialog.getLatestDialog()).setList;
        // A RecyclerView creates no view holders until it is measured and laid out. The width is
        // exactly 720 and the height at most 1280, so the list takes only its rows' height.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, so the
        // chosen row must fit inside the measured height.
        click(list.findViewHolderForAdapterPosition(row).itemView);
    }

    /** The activity the controller holds now (after the app recreated it). */
    private static MainActivity current(MainActivity main) {
        // Reads the shadow's private controller field by reflection. After a recreate the
        // controller holds the new instance, while main still refers to the old one.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        return (MainActivity) controller.get();
    }

    static RecyclerView shelf(Activity main) {
        RecyclerView shelf = main.findViewById(R.id.airsList);
        // Books arrive asynchronously, and this waits until the adapter has at least one item, so
        // the helper never lays out an empty shelf.
        waitUntil("the shelf's books", () -> shelf.getAdapter() != null && shelf.getAdapter().getItemCount() > 0);
        // Unlike in pick, the height is exact here, so the list fills the whole screen and the
        // first rows all get holders.
        shelf.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        shelf.layout(0, 0, 720, 1280);
        return shelf;
    }

    private static String firstShelfTitle(Activity main) {
        // Row 0's title tells which character form the shelf currently uses, so the language tests
        // compare it before and after a switch.
        return ((TextView) shelf(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.airsTitle)).getText().toString();
    }

    /**
     * Turns the store to its tab `tab`, checks that tab's title and returns the ids of the books
     * listed by the page the pager shows there.
     */
    private static Set<String> storeTab(MainActivity main, int tab, int title) {
        ((NavigationView) main.findViewById(R.id.guaBottomBar)).select(1);
        AkCityFragment city = StoreTest.fragment(main, AkCityFragment.class);
        ViewPager pager = city.getView().findViewById(R.id.cityPager);
        // Passing false turns off the smooth scroll, so the page changes at once. Idling then lets
        // the pager attach and lay out its page fragments.
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms that the tab index maps to the expected title before any books are read.
        assertEquals(main.getString(title), pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        // The pager keeps neighbouring pages alive as fragments too, so the loop looks only for
        // the one on screen.
        for (Fragment fragment : city.getChildFragmentManager().getFragments()) {
            View page = fragment.getView();
            // The page on screen is a direct child of the pager, has been laid out, and has a left
            // edge equal to the pager's scroll offset. For example, if pages were 720 wide, tab 1
            // would be on screen when scrollX is 720 and that page's left is 720.
            if (page != null && page.getParent() == pager && page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                CitySmFragment shown = (CitySmFragment) fragment;
                // The page's first adapter fills asynchronously, and its item count must be above
                // zero before the ids are taken.
                waitUntil("the store's blocks", () -> shown.citySmAdapter1.getItemCount() > 0);
                return StoreTest.ids(shown);
            }
        }
        // Reached only when no child fragment passed the check above.
        throw new AssertionError("no store page shown");
    }

    private static long size(File file) {
        // A plain file counts its own length, and a directory counts the recursive sum of its
        // children.
        if (file.isFile()) return file.length();
        long sum = 0;
        File[] children = file.listFiles();
        // listFiles gives null for a path it cannot list, and such a path adds 0.
        if (children != null) for (File child : children) sum += size(child);
        return sum;
    }

    @Test
    public void languageSwitchConvertsShownTextsAndPersists() throws Exception {
        MainActivity main = openSettings();
        // The shelf starts with the Traditional form of the first book's title.
        assertEquals("小鎮麪包店", firstShelfTitle(main));
        // Records the male channel's ids now, for the check after the rebuild.
        Set<String> male = storeTab(main, 0, R.string.ak_b);
        click(main.findViewById(R.id.akSetLan));
        // Row 1 of the language dialog stores zh_cn and recreates the activity, so the later
        // checks read from current(main).
        pick(1);
        assertEquals("zh_cn", AkConf.getSayName());
        MainActivity rebuilt = current(main);
        assertNotSame(main, rebuilt);
        assertEquals("小镇面包店", firstShelfTitle(rebuilt));
        // the rebuilt store's second tab still lists the other channel's books
        assertTrue(Collections.disjoint(male, storeTab(rebuilt, 1, R.string.ak_w)));
        // A new process starts with Spoken's default; the Application's start reads the stored choice.
        Spoken.spoken = Spoken.SPOKEN_TW;
        // A new DraveNex, attached to the same base context and started by hand, must read the
        // stored zh_cn back into Spoken. The next launch then shows the simplified title even
        // though Spoken was reset.
        DraveNex restarted = new DraveNex();
        restarted.attachBaseContext(main.getApplication().getBaseContext());
        restarted.onCreate();
        assertEquals("小镇面包店", firstShelfTitle(launch()));
        // and back to Traditional
        MainActivity again = openSettings();
        click(again.findViewById(R.id.akSetLan));
        // Row 0 restores the Traditional choice, which is seen again in the recreated activity.
        pick(0);
        assertEquals("小鎮麪包店", firstShelfTitle(current(again)));
    }

    @Test
    public void channelChoicePersistsAndStoreFollows() throws Exception {
        MainActivity main = openSettings();
        Set<String> male = storeTab(main, 0, R.string.ak_b);
        click(main.findViewById(R.id.akSetGend));
        // Row 1 selects the female channel, which AkConf stores as a gender of false.
        pick(1);
        assertFalse(AkConf.getAkGender());
        // after the rebuild, and on a new start, the first tab lists the female channel, the second the male
        for (MainActivity shown : new MainActivity[]{current(main), launch()}) {
            // In each activity, the first tab carries the ak_w title and shares no book with the
            // earlier male list. The second tab carries ak_b and shares at least one book with
            // that list.
            assertTrue(Collections.disjoint(male, storeTab(shown, 0, R.string.ak_w)));
            assertFalse(Collections.disjoint(male, storeTab(shown, 1, R.string.ak_b)));
        }
    }

    @Test
    public void nightModeFromSettingsCoversEveryActivity() throws Exception {
        // The running Application keeps, per activity, the night overlay view it adds to that
        // activity's decor view, and the eye-care overlay the same way.
        DraveNex app = DraveNex.instance;
        MainActivity main = openSettings();
        ImageView toggle = main.findViewById(R.id.akSetDayNig);
        // No overlay exists before the toggle, so the later assertions show the click created it.
        assertNull(app.nightOverlays.get(main));
        click(toggle);
        assertTrue(AkConf.getAkMoon());
        View overlay = app.nightOverlays.get(main);
        assertSame(main.getWindow().getDecorView(), overlay.getParent());
        // The toggle's icon changes with the mode, and the shadow reports which resource its
        // drawable came from.
        assertEquals(R.mipmap.ic_see_ray, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        // a screen opened afterwards (history, from settings) is covered too
        click(main.findViewById(R.id.akSetTress));
        // Robolectric does not start activities by itself, so the started intent is built into a
        // new activity. setup runs it through resume, by which point its overlay must be attached.
        Activity history = Robolectric.buildActivity(ReminberActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertSame(history.getWindow().getDecorView(), app.nightOverlays.get(history).getParent());
        click(toggle);
        assertFalse(AkConf.getAkMoon());
        // Turning night mode off detaches the overlay from its decor view, and the icon reverts.
        assertNull(overlay.getParent());
        assertEquals(R.mipmap.ic_black, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void storedNightAndEyeCareOverlaysApplyAtStart() throws Exception {
        // Both flags are stored before launch, so the overlays come from the stored values rather
        // than from the settings tab.
        AkConf.setAkMoon(true);
        AkConf.setAkEye(true);
        DraveNex app = DraveNex.instance;
        MainActivity main = launch();
        assertSame(main.getWindow().getDecorView(), app.nightOverlays.get(main).getParent());
        // The main activity gets only the night overlay here, even with eye care stored on.
        assertNull(app.eyeOverlays.get(main));
        // the reader, opened from the shelf, gets both
        click(shelf(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tressHolder));
        AkBookActivity reader = Robolectric.buildActivity(AkBookActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertSame(reader.getWindow().getDecorView(), app.nightOverlays.get(reader).getParent());
        assertSame(reader.getWindow().getDecorView(), app.eyeOverlays.get(reader).getParent());
    }

    @Test
    public void clearCacheActsOnConfirmOnly() throws Exception {
        MainActivity main = openSettings();
        File engines = new File(StoragePaths.ENGINES_DIR);
        // Writes a 300-byte chapter file and a 200-byte font file. The total of exactly 500 shows
        // that both paths lie under ENGINES_DIR and that it held nothing else.
        try (FileOutputStream out = new FileOutputStream(ChapterFiles.chapterFile("n1001", 0, "第一章"))) {
            out.write(new byte[300]);
        }
        new File(LetterDown.LETTER_PATH).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(LetterDown.LETTER_PATH, "font.ttf"))) {
            out.write(new byte[200]);
        }
        assertEquals(500, size(engines));
        click(main.findViewById(R.id.akSetCache));
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.cache_sure), dialog.detailView.getText().toString());
        // Dismissing the dialog closes it and leaves every byte in place.
        click(dialog.dismissView);
        assertFalse(dialog.isShowing());
        assertEquals(500, size(engines));
        click(main.findViewById(R.id.akSetCache));
        ConfirmDialog again = (ConfirmDialog) ShadowDialog.getLatestDialog();
        click(again.okView);
        // Confirming empties the directory's contents but keeps the directory itself, and a toast
        // reports the clear.
        assertEquals(0, size(engines));
        assertTrue(engines.isDirectory());
        assertEquals(main.getString(R.string.movel_total_cache), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newVersionOffersTheOtherAppOnlyWhenNewAkIs2() throws Exception {
        MainActivity main = openSettings();
        click(main.findViewById(R.id.akSetNew));
        // With newAk unchanged, no dialog is shown at all, only the latest-version toast.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(main.getString(R.string.is_the_lat), ShadowToast.getTextOfLatestToast());
        // A value of 2 together with a package name makes the same button show a dialog that
        // cannot be cancelled.
        AkConf.setNewAk(2);
        AkConf.setNewApName("com.example.next");
        click(main.findViewById(R.id.akSetNew));
        AnotherReadDialog dialog = (AnotherReadDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The text opens a market view intent for the stored package name, and the image closes
        // the dialog.
        click(dialog.anotherText);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.next", market.getDataString());
        click(dialog.anotherImage);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sharePrivacyAndContactLeaveTheApp() throws Exception {
        MainActivity main = openSettings();
        click(main.findViewById(R.id.akSetShare));
        // The share button starts a chooser, and the actual ACTION_SEND intent is nested under
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.aksglobal.schoolkind"));
        click(main.findViewById(R.id.akSetPri));
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The privacy button opens a fixed web page directly, without a chooser.
        assertEquals("https://policy.example/privacy", privacy.getDataString());
        // Both contact buttons must build the same mail chooser.
        for (int id : new int[]{R.id.akSetQq, R.id.enactContact}) {
            click(main.findViewById(id));
            Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            // addressed to mailto: and open to every mail app
            assertEquals("mailto:", mail.getDataString());
            assertNull(mail.getComponent());
            // The recipient and subject come from string resources.
            assertArrayEquals(new String[]{main.getString(R.string.ak_contacts)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertEquals(main.getString(R.string.contact_aks), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }
}
