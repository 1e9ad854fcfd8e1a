/*
 * Exercises reader features by driving the real screens. Each test launches MainActivity, taps a
 * shelf row, builds AkBookActivity from the intent that tap started and waits for the first page,
 * then works through taps, keys and clicks whose queued work runs when the main looper idles. Page
 * and menu animations advance only through frames(), which moves the looper clock in 200 ms steps
 * and draws the decor view at each step. Results are read back from AkConf, AkSp, ReaderSettings
 * and the page controller's chapter index, which these tests advance by one per page turn.
 */
package com.dravenex.kindle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.reader.readoutside.PageExhibit;
import com.dravenex.kindle.tablesurface.adapter.AirsAdapter;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.lord.MainActivity;
import com.dravenex.kindle.widgets.selfviews.AkSeeMenu;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;
import com.tradplus.ads.open.banner.TPBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.kindle.reader.DateFormats;
import app.kindle.reader.ReaderSettings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reader jobs around the page (issue 12): light modes, auto page turn, a book from outside the
 * shelf, the info sheet and the ads; each inside AkBookActivity opened from the running program.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderExtrasTest extends AppTest {

    @Test
    public void lightBrightnessEyeCareNightAndVolumeKeys() throws Exception {
        // Chapter 0 is the start; volume down turns forward a chapter and volume up turns back
        // while the volume-key option is on.
        AkBookActivity reader = openShelfBook(0).get();
        assertEquals(0, reader.pageController.chapterIndex);
        key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(1, reader.pageController.chapterIndex);
        key(reader, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(0, reader.pageController.chapterIndex);

        AkSeeMenu menu = openSettings(reader);
        AkSeeReal real = menu.seeReal;
        // The tap lands halfway along the bar; the 60–200 bounds leave room for the bar's padding
        // around the middle of a 0–255 range.
        tap(real.brightnessSeek, 0.5f);
        int level = real.brightnessSeek.getProgress();
        assertTrue(level > 60 && level < 200);
        assertEquals(level, ReaderSettings.readBrightness());
        // The window brightness is the level scaled to 0..1, so 128 gives about 0.50.
        assertEquals(level / 255f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        // Moving the bar turns off the follow-system setting stored under AK_PAPER_SYS.
        assertFalse(AkSp.getAkSp().getBoolean("AK_PAPER_SYS", true));
        click(real.systemText);
        assertTrue(real.systemText.isSelected());
        // -1 is the window value that leaves brightness to the system.
        assertEquals(-1f, reader.getWindow().getAttributes().screenBrightness, 0f);

        ViewGroup decor = (ViewGroup) reader.getWindow().getDecorView();
        // Eye care and night mode each add one view to the decor, so the child count tracks which
        // overlays are present; turning both off restores the original count.
        int layers = decor.getChildCount();
        click(real.eyeText);
        assertTrue(AkConf.getAkEye());
        assertEquals(layers + 1, decor.getChildCount());
        assertEquals(reader.getString(R.string.close_bro), real.eyeText.getText().toString());
        click(menu.nightView);
        assertTrue(AkConf.getAkMoon());
        assertEquals(layers + 2, decor.getChildCount());
        assertEquals(reader.getString(R.string.in_da), menu.moonText.getText().toString());
        click(real.eyeText);
        click(menu.nightView);
        assertEquals(layers, decor.getChildCount());

        // Turns the volume-key option off (AK_PAPER_VC false), so the volume-down press at the end
        // leaves the chapter at 0.
        click(real.voiceText);
        assertFalse(AkSp.getAkSp().getBoolean("AK_PAPER_VC", true));
        // The centre tap and 600 ms of frames hide the menu bar before the key is pressed.
        tapCentre(reader);
        frames(reader, 600);
        assertNotEquals(View.VISIBLE, reader.findViewById(R.id.kaBaseRelate).getVisibility());
        key(reader, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(0, reader.pageController.chapterIndex);
    }

    @Test
    public void autoPageTurnFollowsItsSpeedAndStopsOnATouch() throws Exception {
        AkBookActivity reader = openShelfBook(0).get();
        ShadowChoreographer.setPaused(true); // animators run with the clock, as on a device
        try {
            AkSeeMenu menu = openSettings(reader);
            click(menu.seeReal.findViewById(R.id.akSeeSp));
            assertTrue(AkBookActivity.autoScrolling);
            // With the default delay there is no turn after 19 s but one by 21 s, so the default
            // lies between those.
            frames(reader, 19000);
            assertEquals(0, reader.pageController.chapterIndex);
            frames(reader, 2000);
            assertEquals(1, reader.pageController.chapterIndex);

            // A tap during an auto run pauses it and shows the speed panel; 25 s with no turn
            // proves the pause.
            tapCentre(reader);
            assertEquals(View.VISIBLE, menu.seeSp.getVisibility());
            frames(reader, 25000);
            assertEquals(1, reader.pageController.chapterIndex);
            // A tap at 0.9 of the bar sets a 10,000 ms delay, saved both in ReaderSettings and
            // under AK_PAPER_DPS.
            tap(menu.seeSp.findViewById(R.id.akSeeSbSeek), 0.9f);
            assertEquals(10000, ReaderSettings.getInstance().pageDelay);
            assertEquals(10000, AkSp.getAkSp().getInt("AK_PAPER_DPS", 0));
            // The next centre tap resumes the run: 11 s at a 10 s delay gives one turn, to chapter
            // 2.
            tapCentre(reader);
            frames(reader, 11000);
            assertEquals(2, reader.pageController.chapterIndex);

            tapCentre(reader);
            // Quitting ends the run; volume up still turns back, and 25 s then pass with no turn.
            click(menu.seeSp.findViewById(R.id.akSeeSpQuit));
            assertFalse(AkBookActivity.autoScrolling);
            key(reader, KeyEvent.KEYCODE_VOLUME_UP);
            assertEquals(1, reader.pageController.chapterIndex);
            frames(reader, 25000);
            assertEquals(1, reader.pageController.chapterIndex);

            // a run stopped halfway, then a double tap on the button: one new run, which turns the
            // page after the whole delay
            click(openSettings(reader).seeReal.findViewById(R.id.akSeeSp));
            frames(reader, 5000);
            tapCentre(reader);
            click(menu.seeSp.findViewById(R.id.akSeeSpQuit));
            frames(reader, 1000);
            openSettings(reader);
            click(menu.seeReal.findViewById(R.id.akSeeSp));
            click(menu.seeReal.findViewById(R.id.akSeeSp));
            // 9,500 ms is under the 10,000 ms delay, so a timer left over from the 5 s already run
            // would have turned sooner, and the exact chapter 2 that follows rules out a second
            // run turning as well.
            frames(reader, 9500);
            assertEquals(1, reader.pageController.chapterIndex);
            frames(reader, 2000);
            assertEquals(2, reader.pageController.chapterIndex);
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    @Test
    public void bookFromOutsideTheShelfIsAddedByTheButtonOrWhenLeaving() throws Exception {
        // A shelved book is opened, then taken off the shelf through the details page, so later
        // reads are of a book outside the shelf.
        AkBookActivity shelved = openShelfBook(0).get();
        String novelId = shelved.pageController.book.novelId;
        InfoActivity info = openDetailFromSheet(shelved);
        click(info.findViewById(R.id.infoSaveReadBook));
        assertFalse(AkBookMa.isSelf(novelId));

        AkBookActivity reader = readFrom(info);
        TextView love = reader.findViewById(R.id.akLoveBook);
        // Outside the shelf the add button shows the on_block label.
        assertEquals(reader.getString(R.string.on_block), love.getText().toString());
        tapCentre(reader);
        // The menu's add button puts the book on the shelf, shows the already_in_block toast and
        // switches the label to off_block.
        click(reader.findViewById(R.id.loveBackground));
        frames(reader, 100);
        assertTrue(AkBookMa.isSelf(novelId));
        assertEquals(reader.getString(R.string.already_in_block), ShadowToast.getTextOfLatestToast());
        assertEquals(reader.getString(R.string.off_block), love.getText().toString());

        info = openDetailFromSheet(reader);
        click(info.findViewById(R.id.infoSaveReadBook));
        assertFalse(AkBookMa.isSelf(novelId));
        reader = readFrom(info);
        turnPage(reader);
        // After a page turn, back on a book outside the shelf asks whether to keep it; dismissing
        // finishes the reader without adding the book.
        key(reader, KeyEvent.KEYCODE_BACK);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        click(prompt.findViewById(R.id.akSaveDismiss));
        assertTrue(reader.isFinishing());
        assertFalse(AkBookMa.isSelf(novelId));

        reader = readFrom(info);
        turnPage(reader);
        key(reader, KeyEvent.KEYCODE_BACK);
        prompt = ShadowDialog.getLatestDialog();
        // Choosing ok adds the book and finishes the reader.
        click(prompt.findViewById(R.id.akSaveOk));
        assertTrue(AkBookMa.isSelf(novelId));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void infoSheetOpensTheDetailPageAndReportsAProblemByMail() throws Exception {
        AkBookActivity reader = openShelfBook(1).get();
        // The sheet and the detail page show the title passed through ToolSpoken.spokenUp, so the
        // expected text is built the same way.
        String title = ToolSpoken.spokenUp(reader.pageController.book.title);
        click(reader.findViewById(R.id.headAnother));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) sheet.findViewById(R.id.akBookName)).getText().toString());
        click(sheet.findViewById(R.id.saySpeedDissmiss));
        assertFalse(sheet.isShowing());
        assertNull(shadowOf(reader).getNextStartedActivity());

        click(reader.findViewById(R.id.headAnother));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.problemOfBook));
        // The problem button wraps an ACTION_SENDTO mail intent in a chooser, addressed to the
        // ak_contacts string, with a subject ending in the title.
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{reader.getString(R.string.ak_contacts)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(title));

        InfoActivity info = openDetailFromSheet(reader);
        assertEquals(title, ((TextView) info.findViewById(R.id.tvInfoTop)).getText().toString());
    }

    @Test
    public void adsRunTheirNoAdPathWithTheDailyCounters() throws Exception {
        AkConf.setHalfLength(1);
        MainActivity main = launch();
        AkConf.setAkDayNow("2000-01-01"); // the app was last used on an earlier day
        // A leftover day total of 5000 makes the reset on a new day visible.
        AkConf.setAkDayNowSize(5000L);
        int visits = AkConf.getHoleTime();
        ActivityController<AkBookActivity> controller = openShelfBook(main, 0);
        AkBookActivity reader = controller.get();
        // Opening the reader on a new day counts one visit, moves the stored day to today and
        // zeroes that day's reading time.
        assertEquals(visits + 1, AkConf.getHoleTime());
        assertEquals(DateFormats.today(), AkConf.getAkDayNow());
        assertEquals(0L, AkConf.getAkDayNowSize());
        ViewGroup bannerBox = reader.findViewById(R.id.akBannerContent);
        // The banner view is added but stays GONE on the no-ad path.
        assertTrue(bannerBox.getChildAt(0) instanceof TPBanner);
        assertEquals(View.GONE, bannerBox.getVisibility());
        turnPage(reader);
        turnPage(reader);
        assertEquals(2, reader.pageController.chapterIndex);
        // pageTurnCount counts the turns made in this reader: two turns give 2.
        assertEquals(2, reader.pageTurnCount);
        assertEquals(View.GONE, reader.findViewById(R.id.halfAd).getVisibility());
        long total = AkConf.getTotalTime();
        controller.pause();
        assertTrue(AkConf.getAkDayNowSize() > 0);
        // Pausing adds the session's time to both the day total and the overall total; since the
        // day total started at zero, the overall total grows by exactly that amount.
        assertEquals(total + AkConf.getAkDayNowSize(), AkConf.getTotalTime());
        controller.stop().destroy();
        openShelfBook(main, 0);
        // A second reader on the same day counts no further visit.
        assertEquals(visits + 1, AkConf.getHoleTime());
    }

    // ---- the program's own ways in, and a user's hands ----

    /** Launches the app, taps the shelf's book at position and opens the reader it starts. */
    static ActivityController<AkBookActivity> openShelfBook(int position) throws Exception {
        return openShelfBook(launch(), position);
    }

    /**
     * Waits until a book with this id is in the shelf adapter, then opens its row; the one-element
     * array lets the lambda hand back the index, and if the id appears twice the last position
     * wins.
     */
    static ActivityController<AkBookActivity> openShelfBook(MainActivity main, String novelId) {
        RecyclerView shelf = main.findViewById(R.id.airsList);
        int[] at = {-1};
        waitUntil(novelId + " on the shelf", () -> {
            List<AksBaseBook> books = shelf.getAdapter() == null ? null : ((AirsAdapter) shelf.getAdapter()).books;
            for (int i = 0; books != null && i < books.size(); i++) if (novelId.equals(books.get(i).novelId)) at[0] = i;
            return at[0] >= 0;
        });
        return openShelfBook(main, at[0]);
    }

    static ActivityController<AkBookActivity> openShelfBook(MainActivity main, int position) {
        RecyclerView shelf = main.findViewById(R.id.airsList);
        // After enough rows exist, the list is measured and laid out at 720×1280 px so that row
        // holders get bound; a holder exists only for rows laid out within that size.
        waitUntil("the shelf's books", () -> shelf.getAdapter() != null && shelf.getAdapter().getItemCount() > position);
        shelf.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        shelf.layout(0, 0, 720, 1280);
        click(shelf.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tressHolder));
        // The row click only records a started intent; the reader activity is built from that
        // intent.
        return openReader(shadowOf(main).getNextStartedActivity());
    }

    static ActivityController<AkBookActivity> openReader(Intent intent) {
        // The intent must target the reader; after setup the helper waits until the page
        // controller reports FINISH for the first page.
        assertEquals(AkBookActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AkBookActivity> controller = Robolectric.buildActivity(AkBookActivity.class, intent).setup();
        AkBookActivity reader = controller.get();
        waitUntil("the first page", () -> reader.pageController != null && reader.pageController.getPageStatus() == PageExhibit.Status.FINISH);
        return controller;
    }

    /** The info sheet's "book details" button, and the detail page it starts, loaded. */
    static InfoActivity openDetailFromSheet(AkBookActivity reader) {
        click(reader.findViewById(R.id.headAnother));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.popBookTip));
        Intent intent = shadowOf(reader).getNextStartedActivity();
        // The details button marks its intent with INFO_ROOT set to true.
        assertTrue(intent.getBooleanExtra("INFO_ROOT", false));
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        // The page counts as loaded once currentBook is set.
        waitUntil("the book's details", () -> info.currentBook != null);
        return info;
    }

    static AkBookActivity readFrom(InfoActivity info) {
        click(info.findViewById(R.id.infoReadBook));
        return openReader(shadowOf(info).getNextStartedActivity()).get();
    }

    /** Opens the reading menu with a tap on the page's centre, then its settings panel. */
    static AkSeeMenu openSettings(AkBookActivity reader) {
        AkSeeMenu menu = reader.findViewById(R.id.akReadConfig);
        tapCentre(reader);
        // The autoPageView click shows the seeReal panel; 100 ms of frames let it settle before
        // the caller uses it.
        click(menu.autoPageView);
        assertEquals(View.VISIBLE, menu.seeReal.getVisibility());
        frames(reader, 100);
        return menu;
    }

    /** A click on a view; the main thread then runs what the click queued (ButterKnife's debounce). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapCentre(AkBookActivity reader) {
        View page = reader.findViewById(R.id.akReadview);
        // Coordinates are in the page view's own space, so this hits its exact middle.
        touch(page, page.getWidth() / 2f, page.getHeight() / 2f);
    }

    /** A tap near the page's right edge turns to the next page; the turn is let run to its end. */
    static void turnPage(AkBookActivity reader) {
        View page = reader.findViewById(R.id.akReadview);
        // 10 px in from the bottom-right corner, on the side that turns forward.
        touch(page, page.getWidth() - 10f, page.getHeight() - 10f);
        frames(reader, 800);
        // the turn is reported once the new chapter has come from the server
        ReaderTest.waitForPage(reader);
    }

    static void tap(View view, float fractionOfWidth) {
        // The y is mid-height and the x a fraction of the width, so 0.5 on a 600 px bar touches x
        // = 300.
        touch(view, view.getWidth() * fractionOfWidth, view.getHeight() / 2f);
    }

    static void touch(View view, float x, float y) {
        // A view not yet laid out has width 0 and would receive touches at nothing; the up comes
        // 40 ms after the down at the same point, which reads as a tap.
        assertTrue(view.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A key pressed and released on the activity's window; page turns are let run to their end. */
    static void key(Activity activity, int code) throws InterruptedException {
        Thread.sleep(350); // a user's presses are apart: volume-up turns at most once per 300 ms
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // The 800 ms of frames let a turn started by the key run to its end.
        frames(activity, 800);
    }

    /** Lets time pass while the screen is drawn, so view animations and page turns run. */
    static void frames(Activity activity, long millis) {
        View root = activity.getWindow().getDecorView();
        // Steps are 200 ms, so a duration that is not a multiple rounds up: 100 runs one step, and
        // 19,000 runs 95.
        for (long t = 0; t < millis; t += 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Drawing into a 1×1 bitmap makes the whole view tree run its draw pass at each step.
            root.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }
}
