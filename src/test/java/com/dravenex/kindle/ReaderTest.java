/*
 * Robolectric tests of reading a shelf book in AkBookActivity: the first page with the stored
 * settings, page turns by tap and swipe in cover, curl and scroll modes, crossing chapter ends,
 * saving the position on exit, and TXT books read from a file. Settings are written to AkSp before
 * the reader opens so that it reads them at start. openFromShelf and tapOnShelf find the book in
 * the shelf adapter, click its row and build the reader from the intent Robolectric recorded.
 * waitForPage polls until PageLoader reports FINISH. tap and swipe send synthetic motion events,
 * and settle then drives the page animation by advancing the looper, scrolling and drawing by
 * hand. Positions are compared as "chapter/page" strings.
 */
package com.dravenex.kindle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.mylabor.bus.AkSelfUp;
import com.dravenex.kindle.reader.readdraw.CurlPageAnimation;
import com.dravenex.kindle.reader.readoutside.AkReadView;
import com.dravenex.kindle.reader.readoutside.PageExhibit;
import com.dravenex.kindle.reader.readoutside.PageLoader;
import com.dravenex.kindle.tablesurface.adapter.AirsAdapter;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.widgets.selfviews.AkSeeMenu;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import app.kindle.reader.StoragePaths;
import contract.BookProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reader (issue 10): a shelf book opened in AkBookActivity, its pages, turns and position. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderTest extends AppTest {

    /** Waits for the shelf row of the first book the condition accepts, taps it and opens the started reader. */
    static ActivityController<AkBookActivity> openFromShelf(Activity main, Predicate<AksBaseBook> which) {
        // setup() runs the reader through create, start and resume before its first page is
        // awaited.
        ActivityController<AkBookActivity> reader = Robolectric.buildActivity(AkBookActivity.class, tapOnShelf(main, which)).setup();
        waitForPage(reader.get());
        return reader;
    }

    /** Waits for the shelf row of the first book the condition accepts, taps it and returns the reader's intent. */
    static Intent tapOnShelf(Activity main, Predicate<AksBaseBook> which) {
        RecyclerView shelf = main.findViewById(R.id.airsList);
        // A one-element array lets the lambda write the index it finds.
        int[] row = {-1};
        waitUntil("the book on the shelf", () -> {
            // The adapter can be null until the shelf has loaded.
            List<AksBaseBook> books = shelf.getAdapter() == null ? null : ((AirsAdapter) shelf.getAdapter()).books;
            // The loop ends once row[0] is set, so the first accepted book wins.
            for (int i = 0; books != null && i < books.size() && row[0] < 0; i++) if (which.test(books.get(i))) row[0] = i;
            return row[0] >= 0;
        });
        // 720×1280 px is the full screen at this configuration.
        shelf.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        shelf.layout(0, 0, 720, 1280);
        // After the scroll, a second layout binds the target row, which may lie below the first
        // screen.
        shelf.scrollToPosition(row[0]);
        shelf.layout(0, 0, 720, 1280);
        // The click calls startActivity; Robolectric records the intent instead of starting the
        // reader, and getNextStartedActivity hands it back.
        shelf.findViewHolderForAdapterPosition(row[0]).itemView.findViewById(R.id.tressHolder).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static void waitForPage(AkBookActivity reader) {
        // pageController stays null until the chapter list has arrived, so it is checked before
        // its status.
        waitUntil("the page", () -> reader.pageController != null && reader.pageController.getPageStatus() == PageExhibit.Status.FINISH);
    }

    static AkReadView pageView(Activity reader) {
        return reader.findViewById(R.id.akReadview);
    }

    static void tap(View v, int x, int y) {
        long t = SystemClock.uptimeMillis();
        // A short tap: a shared down time and an up 50 ms after the down.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(v);
    }

    static void swipe(View v, int fromX, int toX) {
        long t = SystemClock.uptimeMillis();
        // The drag stays at y = 600 and moves in 10 equal steps; from 600 to 100 that is −50 px
        // per step, 10 ms apart, then the up comes at 120 ms.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 600, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, 600, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, 600, 0));
        settle(v);
    }

    /** Lets a page turn run to its end: time passes, the view scrolls and draws. */
    static void settle(View v) {
        // An offscreen canvas the size of the view lets draw() run the animation's drawing code,
        // which is what moves the turn on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 rounds of 20 ms give 800 ms of looper time for the turn to finish.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            v.computeScroll();
            v.draw(canvas);
        }
    }

    /** Position as [chapter, page]. */
    static String at(PageLoader pages) {
        // pageIndex counts within the chapter, so "1/0" is the first page of the second chapter.
        return pages.chapterIndex + "/" + pages.pageIndex;
    }

    @Test
    public void opensTheShelfBookOnItsFirstPageWithTheSavedSettingsAndTheGuide() throws Exception {
        // Written before opening so that the reader reads them at start: size 40 and theme index
        // 2.
        AkSp.getAkSp().putInt("AK_PAPER_SIZE", 40);
        AkSp.getAkSp().putInt("AK_PAPER_IDBM", 2);
        AkBookActivity reader = openFromShelf(launch(), b -> true).get();
        PageLoader pages = reader.pageController;
        assertEquals("0/0", at(pages));
        assertEquals(80f, pages.textPaint.getTextSize(), 0.01f); // 40 sp at xhdpi
        // The first chapter must span more than one page at this size.
        assertTrue(pages.currentHolder().exhibit.blockCount() > 1);
        String title = ((BookProvider) reader.presenter).getChapters().get(0).getDurChapterName();
        // The first page begins with the chapter title; only its first 2 characters are compared.
        assertTrue(pages.getPageText().startsWith(title.substring(0, 2)));
        // the page: the theme's background, ink in the header (title) and footer (battery, time, progress)
        Bitmap page = pageView(reader).pageAnim.getBitmap(0);
        // Theme index 2 paints ak_draw_bo3; x = 2 at mid-height is page background.
        int background = reader.getResources().getColor(R.color.ak_draw_bo3);
        assertEquals(background, page.getPixel(2, page.getHeight() / 2));
        // Counts pixels that differ from the background in the top and bottom marginHeight rows,
        // where the header and footer draw.
        int header = 0, footer = 0;
        for (int x = 0; x < page.getWidth(); x++) {
            for (int y = 0; y < pages.marginHeight; y++) {
                if (page.getPixel(x, y) != background) header++;
                if (page.getPixel(x, page.getHeight() - 1 - y) != background) footer++;
            }
        }
        // More than 20 such pixels in each band show that something was drawn there.
        assertTrue(header > 20 && footer > 20);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.akReadStudy).getVisibility());
        assertTrue(!AkConf.getAkOnePaper());
        reader.findViewById(R.id.seeLeadRot).performClick();
        assertEquals(View.GONE, reader.findViewById(R.id.akReadStudy).getVisibility());
    }

    @Test
    public void tapsAndSwipesTurnPagesInCoverAndCurlModesAndStopAtTheFirstPage() throws Exception {
        AkSp.getAkSp().putInt("AK_PAPER_SIZE", 40);
        // Page mode 1 is cover; at the end of the first pass the loop's last line switches to curl
        // for the second pass.
        AkSp.getAkSp().putInt("AK_PAPER_TYSK", 1);
        AkBookActivity reader = openFromShelf(launch(), b -> true).get();
        PageLoader pages = reader.pageController;
        AkReadView view = pageView(reader);
        for (String mode : new String[]{"CoverTouch", "CurlPageAnimation"}) {
            assertEquals(mode, view.pageAnim.getClass().getSimpleName());
            // x = 20 is the left edge, which turns back; on the first page the position must not
            // change.
            tap(view, 20, 1200);
            assertEquals("first page stays", "0/0", at(pages));
            tap(view, 700, 1200);
            assertEquals("0/1", at(pages));
            tap(view, 20, 1200);
            assertEquals("0/0", at(pages));
            // A drag from right to left turns forward, as a right-side tap does.
            swipe(view, 600, 100);
            assertEquals("0/1", at(pages));
            // the curl's corner is on the row its touch is pinned to: the top for a next-page drag
            // begun just above the middle, the bottom for a previous-page drag
            if (view.pageAnim instanceof CurlPageAnimation) assertEquals(0, ((CurlPageAnimation) view.pageAnim).cornerY);
            swipe(view, 100, 600);
            assertEquals("0/0", at(pages));
            if (view.pageAnim instanceof CurlPageAnimation) assertEquals(view.pageAnim.viewHeight, ((CurlPageAnimation) view.pageAnim).cornerY);
            // the settings' first page-turn button: curl
            ((AkSeeMenu) reader.findViewById(R.id.akReadConfig)).seeReal.curlText.performClick();
        }
    }

    @Test
    public void theSavedScrollModeScrollsOnThroughPagesAndChaptersAndBack() throws Exception {
        AkSp.getAkSp().putInt("AK_PAPER_SIZE", 40);
        AkSp.getAkSp().putInt("AK_PAPER_TYSK", 4); // no settings button sets 4: only the stored value
        AkBookActivity reader = openFromShelf(launch(), b -> true).get();
        PageLoader pages = reader.pageController;
        AkReadView view = pageView(reader);
        assertEquals("ScrollTouch", view.pageAnim.getClass().getSimpleName());
        // In scroll mode a tap moves within the chapter, so the position stays 0/0 while
        // scrollOffset grows.
        tap(view, 700, 1200);
        assertEquals("0/0", at(pages));
        assertTrue(pages.scrollOffset > 0);
        int turns = 1;
        // Taps on until chapter 2 is reached, capped at 30 taps; turns counts them for the way
        // back.
        for (; pages.chapterIndex < 2 && turns < 30; turns++) {
            tap(view, 700, 1200);
            assertTrue(pages.scrollOffset >= 0);
        }
        // as many taps back and one more: the top of the book holds (how far a tap scrolls into a
        // chapter still loading depends on when it arrives)
        for (int i = 0; i <= turns; i++) tap(view, 20, 1200);
        assertEquals("0/0", at(pages));
        // At the top of the book the offset is exactly 0, not merely small.
        assertEquals(0f, pages.scrollOffset, 0);
    }

    @Test
    public void crossingTheChapterEndLoadsTheNextChapterAndTheLastPageStops() throws Exception {
        AkSp.getAkSp().putInt("AK_PAPER_SIZE", 40);
        AkBookActivity reader = openFromShelf(launch(), b -> true).get();
        PageLoader pages = reader.pageController;
        AkReadView view = pageView(reader);
        // Index of the last page of chapter 0; from page 0 that many taps reach it.
        int last = pages.currentHolder().exhibit.blockCount() - 1;
        for (int i = 0; i < last; i++) tap(view, 700, 1200);
        assertEquals("0/" + last, at(pages));
        // One more tap crosses into chapter 1, whose page may still be loading, hence the wait.
        tap(view, 700, 1200);
        assertEquals("1/0", at(pages));
        waitForPage(reader);
        String title = ((BookProvider) reader.presenter).getChapters().get(1).getDurChapterName();
        assertTrue(pages.getPageText().startsWith(title.substring(0, 2)));
        // Turning back from chapter 1 lands on the last page of chapter 0, not its first.
        tap(view, 20, 1200);
        assertEquals("0/" + last, at(pages));
        int lastChapter = ((BookProvider) reader.presenter).getChapterCount() - 1;
        // Only the chapter of the resulting position is checked; the position it reaches is kept
        // as end.
        pages.skipToPage(lastChapter, 99);
        waitForPage(reader);
        String end = at(pages);
        assertTrue(end.startsWith(lastChapter + "/"));
        // On the book's last page a forward tap leaves the position as it is.
        tap(view, 700, 1200);
        assertEquals(end, at(pages));
    }

    @Test
    public void aReaderClosedBeforeItsChapterListArrivesLoadsNoPages() throws Exception {
        // The reader is only created and then destroyed before any page loads; awaitBackgroundWork
        // lets the pending chapter-list request finish, and it must not build a loader.
        ActivityController<AkBookActivity> reader = Robolectric.buildActivity(AkBookActivity.class, tapOnShelf(launch(), b -> true)).create();
        reader.destroy();
        awaitBackgroundWork();
        assertNull(reader.get().pageController);
    }

    @Test
    public void leavingAndReopeningRestoresThePosition() throws Exception {
        AkSp.getAkSp().putInt("AK_PAPER_SIZE", 40);
        Activity main = launch();
        ActivityController<AkBookActivity> first = openFromShelf(main, b -> true);
        AkBookActivity reader = first.get();
        String id = ((BookProvider) reader.presenter).getBook().novelId;
        int pagesOfFirst = reader.pageController.currentHolder().exhibit.blockCount();
        // One tap more than chapter 0's page count is enough to cross into chapter 1; the exact
        // page is read afterwards.
        for (int i = 0; i <= pagesOfFirst; i++) tap(pageView(reader), 700, 1200);
        waitForPage(reader);
        tap(pageView(reader), 700, 1200);
        int chapter = reader.pageController.chapterIndex, page = reader.pageController.pageIndex;
        assertTrue(chapter > 0);
        // The back key finishes the reader, and running it through destroy must store the
        // position.
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(reader.isFinishing());
        first.pause().stop().destroy();
        AksBaseBook stored = AkBookMa.lookAkBooks(id);
        // The position is kept on the book record, and the chapter is also kept in AkSp under the
        // book id followed by "RECORD_OF".
        assertEquals(chapter + "/" + page, stored.getCurrChar() + "/" + stored.getCurrPage());
        assertEquals(chapter, AkSp.getAkSp().getInt(id + "RECORD_OF", -1));
        // The predicate also requires the stored chapter, so the wait lasts until the shelf shows
        // the updated record.
        AkBookActivity again = openFromShelf(main, b -> b.novelId.equals(id) && b.getCurrChar() == chapter).get();
        assertEquals(chapter + "/" + page, at(again.pageController));
        // On the second opening the guide is no longer shown.
        assertEquals(View.GONE, again.findViewById(R.id.akReadStudy).getVisibility());
    }

    @Test
    public void aLocalTxtReadsFromItsFileWithoutTheServerEachTimeItOpens() throws Exception {
        Activity main = launch();
        // Text before the first heading becomes chapter 0, then one chapter per heading: 3
        // chapters in all.
        shelveLocalTea("Tea at dawn.\n第一章 Rain\nRain on the roof.\n第二章 Snow\nSnow in the yard.\n");
        // Port 9 on localhost refuses connections, so any server request would fail; the chapters
        // must come from the file.
        AkConf.setShowLink("http://127.0.0.1:9"); // no server
        for (int open = 0; open < 2; open++) {
            ActivityController<AkBookActivity> controller = openFromShelf(main, b -> "local-tea".equals(b.novelId));
            AkBookActivity reader = controller.get();
            assertEquals(3, ((BookProvider) reader.presenter).getChapterCount());
            assertEquals("第一章 Rain", ((BookProvider) reader.presenter).getChapters().get(1).getDurChapterName());
            // The first opening starts on chapter 0; the second resumes at chapter 1, where the
            // first left off.
            assertTrue(reader.pageController.getPageText().contains(open == 0 ? "Tea at dawn." : "Rain on the roof."));
            tap(pageView(reader), 700, 1200);
            // One forward tap moves to the next chapter's page 0, because each of these chapters
            // fits on one page: 0/0 → 1/0, then 1/0 → 2/0.
            assertEquals((open + 1) + "/0", at(reader.pageController));
            waitForPage(reader);
            reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            controller.pause().stop().destroy();
        }
    }

    /** Puts a TXT book "Tea" (id local-tea) with this text on the shelf, as the import from the phone stores it. */
    static void shelveLocalTea(String text) throws Exception {
        // The text is written under SAYPATH_DIR, and its absolute path is kept as the book's
        // chapterUrl.
        File file = new File(StoragePaths.SAYPATH_DIR, "Tea.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        AksBaseBook book = new AksBaseBook();
        book.setIsBookTxt(true);
        book.setNovelId("local-tea");
        book.setTitle("Tea");
        book.setChapterUrl(file.getAbsolutePath());
        book.setIsBookNative(true);
        // After the book is stored, an AkSelfUp is posted on the default EventBus; openFromShelf
        // then waits for the row to appear.
        AkBookMa.akBookColl(book);
        EventBus.getDefault().post(new AkSelfUp());
    }
}
