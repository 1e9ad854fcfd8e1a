/*
 * Robolectric tests of the controls inside the reader: a centre tap toggles the menu, whose
 * buttons and seek bar step through chapters; a drawer lists chapters and bookmarks; bookmarks can
 * be added, opened and deleted; reading settings change the page at once and persist; and a font
 * downloaded from the server becomes the page typeface. Each test opens the first shelf book
 * through ReaderTest's openFromShelf and closes the guide. It then sends clicks or synthetic
 * touches and lets the main looper run before it checks views. It also checks the PageLoader
 * position, read as "chapter/page" by ReaderTest.at, and the values stored in AkSp. RecyclerViews
 * are measured and laid out by hand so that their rows are bound and can be reached through
 * findViewHolderForAdapterPosition.
 */
package com.dravenex.kindle;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mvp.beans.AkSeeMk;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.reader.readoutside.AkReadView;
import com.dravenex.kindle.reader.readoutside.PageLoader;
import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.reader.readsymbol.LetterDown;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.widgets.selfviews.AkSeeMenu;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;
import com.liulishuo.filedownloader.services.FileDownloadService;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.dialog.ConfirmDialog;
import app.dialog.ReadFontDialog;
import contract.BookProvider;

import static com.dravenex.kindle.ReaderTest.at;
import static com.dravenex.kindle.ReaderTest.openFromShelf;
import static com.dravenex.kindle.ReaderTest.pageView;
import static com.dravenex.kindle.ReaderTest.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inside the reader (issue 11): the menu, the catalogue drawer, bookmarks, reading settings and fonts. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderMenuTest extends AppTest {

    /** A shelf book in the reader, its first-use guide closed. */
    static AkBookActivity reader() throws Exception {
        // The predicate accepts any book, so the first shelf row is opened; get() returns the
        // activity once its first page has finished.
        AkBookActivity reader = openFromShelf(launch(), b -> true).get();
        // The same click that ReaderTest checks hides akReadStudy, so every test here starts with
        // the guide gone.
        reader.findViewById(R.id.seeLeadRot).performClick();
        return reader;
    }

    static AkSeeMenu menu(AkBookActivity reader) {
        return reader.findViewById(R.id.akReadConfig);
    }

    /** A tap at x, y of the screen, delivered by the window as a finger's. */
    static void touch(AkBookActivity reader, View view, int x, int y) {
        // Both events share the down time t, and the up is stamped 50 ms later, so the pair reads
        // as a short tap. The coordinates are relative to the view they are dispatched to, which
        // is the window when that view is the decor view.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Without this the menu's show or hide animation would still be running when the caller
        // checks visibility.
        idle(reader);
    }

    /** Lets animations (menu, drawer) end; the drawer scrolls as a drawn frame would make it. */
    static void idle(AkBookActivity reader) {
        // 50 steps of 20 ms give one second of looper time; nothing draws frames here, so
        // computeScroll is called by hand to move the drawer's scroller.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The drawer field may not be set yet, so the scroll step is skipped until it exists.
            if (reader.drawer != null) reader.drawer.computeScroll();
        }
    }

    static void showMenu(AkBookActivity reader) {
        // The screen is 360×640 dp at xhdpi's factor of 2, so 720×1280 px; (360, 640) px is its
        // centre.
        touch(reader, reader.getWindow().getDecorView(), 360, 640);
        assertEquals(View.VISIBLE, menu(reader).getVisibility());
    }

    @Test
    public void centreTapTogglesTheMenuWhoseSeekBarAndButtonsMoveThroughChapters() throws Exception {
        AkBookActivity reader = reader();
        AkSeeMenu menu = menu(reader);
        PageLoader pages = reader.pageController;
        // The menu starts INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, menu.getVisibility());
        showMenu(reader);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.akTopbarTool).getVisibility());
        int chapters = ((BookProvider) reader.presenter).getChapterCount();
        // The seek bar runs from 0 to chapters − 1, one step per chapter index; with 5 chapters,
        // max is 4.
        assertEquals(chapters - 1, menu.seekBar.getMax());
        // On chapter 0 there is no previous chapter, so only the next button is enabled.
        assertTrue(!menu.prevView.isEnabled() && menu.nextView.isEnabled());
        menu.nextView.performClick();
        waitForPage(reader);
        // A chapter button lands on page 0 of that chapter.
        assertEquals("1/0", at(pages));
        assertEquals(((BookProvider) reader.presenter).getChapters().get(1).getDurChapterName(), menu.titleText.getText().toString());
        menu.prevView.performClick();
        waitForPage(reader);
        assertEquals("0/0", at(pages));
        // a release at the seek bar's right end: the last chapter
        touch(reader, menu.seekBar, menu.seekBar.getWidth() - 1, menu.seekBar.getHeight() / 2);
        waitForPage(reader);
        assertEquals((chapters - 1) + "/0", at(pages));
        // On the last chapter the enabled states are the reverse of those on chapter 0.
        assertTrue(menu.prevView.isEnabled() && !menu.nextView.isEnabled());
        // A second centre tap hides the menu and the top bar together.
        touch(reader, reader.getWindow().getDecorView(), 360, 640);
        assertEquals(View.INVISIBLE, menu.getVisibility());
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.akTopbarTool).getVisibility());
    }

    @Test
    public void catalogueListsTheChaptersMarksTheCurrentOneAndJumpsToATappedOne() throws Exception {
        AkBookActivity reader = reader();
        // Moving to chapter 1 first means the marked row has to be row 1, which shows the mark
        // follows the position and not a default of row 0.
        menu(reader).nextView.performClick();
        waitForPage(reader);
        showMenu(reader);
        // Opening the catalogue both opens the drawer and hides the menu.
        menu(reader).catalogView.performClick();
        idle(reader);
        assertTrue(reader.drawer.isOpen);
        assertEquals(View.INVISIBLE, menu(reader).getVisibility());
        RecyclerView list = reader.chapterList;
        // A height of 1200 px must fit every chapter's row; otherwise the loop below gets a null
        // holder for rows that were not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        List<?> chapters = ((BookProvider) reader.presenter).getChapters();
        assertEquals(chapters.size(), list.getAdapter().getItemCount());
        int marked = reader.getResources().getColor(R.color.ak_draw_00c897);
        for (int i = 0; i < chapters.size(); i++) {
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.akPagesTit);
            // Only the row of the current chapter, row 1, carries the marked colour.
            assertEquals("row " + i, i == 1, title.getCurrentTextColor() == marked);
        }
        // the tabs: bookmarks, back to chapters
        CommonNavigator tabs = (CommonNavigator) reader.indicator.getNavigator();
        ((View) tabs.getPagerTitleView(1)).performClick();
        // The second tab title moves the pager to page 1, the bookmark list.
        assertEquals(1, reader.viewPager.getCurrentItem());
        int selected = reader.getResources().getColor(R.color.ak_draw_303030);
        // The selected title takes ak_draw_303030, and the other title must not.
        assertEquals(selected, ((TextView) tabs.getPagerTitleView(1)).getCurrentTextColor());
        assertNotEquals(selected, ((TextView) tabs.getPagerTitleView(0)).getCurrentTextColor());
        ((View) tabs.getPagerTitleView(0)).performClick();
        // Back on the chapter tab, a tap on row 2 jumps to chapter 2 and closes the drawer; idle
        // lets the close animation end before the drawer's state is read.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitForPage(reader);
        idle(reader);
        assertEquals("2/0", at(reader.pageController));
        assertTrue(!reader.drawer.isOpen);
    }

    /** Adds a bookmark for the page shown, from the info sheet of the top bar (the menu shows). */
    static void addMark(AkBookActivity reader) {
        // headAnother sits in the top bar, which only shows with the menu; it opens a dialog, and
        // the latest dialog's bookAddMark stores a mark for the current page.
        reader.findViewById(R.id.headAnother).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bookAddMark).performClick();
        idle(reader);
    }

    @Test
    public void bookmarksAreAddedListedJumpedToDeletedAndClearedAfterTheConfirm() throws Exception {
        AkBookActivity reader = reader();
        String title = ((BookProvider) reader.presenter).getBook().title;
        // Kept for the comparison with the bookmark row's excerpt further down.
        String firstPage = reader.pageController.getPageText();
        showMenu(reader);
        addMark(reader);
        menu(reader).nextView.performClick();
        waitForPage(reader);
        addMark(reader);
        // Marks are stored per book title, so the count covers only this book.
        List<AkSeeMk> stored = AkBookMa.lookAkMarks(title);
        assertEquals(2, stored.size());
        RecyclerView marks = reader.marksList;
        // The bookmark list is laid out by hand, as the chapter list is, so its rows are bound.
        marks.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        marks.layout(0, 0, 600, 1200);
        assertEquals(2, marks.getAdapter().getItemCount());
        // Row 0 is the first mark added, the one on chapter 0.
        View row = marks.findViewHolderForAdapterPosition(0).itemView;
        // The shown title goes through ToolSpoken.spokenUp, so the expected value takes the same
        // path.
        assertEquals(ToolSpoken.spokenUp(((BookProvider) reader.presenter).getChapters().get(0).getDurChapterName()),
                ((TextView) row.findViewById(R.id.akMarksTit)).getText().toString());
        // The page text has its whitespace removed before the check, so the excerpt's first 8
        // characters must match it without spaces; an excerpt shorter than 8 characters would make
        // substring throw.
        assertTrue(firstPage.replaceAll("\\s", "").startsWith(((TextView) row.findViewById(R.id.akMarksSize)).getText().toString().substring(0, 8)));
        // The time reads as date and minutes, for example 4 digits, 2, 2, then hours and minutes.
        assertTrue(((TextView) row.findViewById(R.id.akMarksTime)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Opening the chapter-0 mark brings the reader back to the first page.
        row.findViewById(R.id.akMarksHolder).performClick();
        waitForPage(reader);
        assertEquals("0/0", at(reader.pageController));
        // Deleting a row removes it from both the list and the stored marks.
        row.findViewById(R.id.akMarksDe).performClick();
        assertEquals(1, marks.getAdapter().getItemCount());
        assertEquals(1, AkBookMa.lookAkMarks(title).size());
        // The trash button only asks first; dismissing the confirm leaves the remaining mark in
        // place.
        reader.trashView.performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.dismissView.performClick();
        assertEquals(1, marks.getAdapter().getItemCount());
        reader.trashView.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).okView.performClick();
        // Confirming clears every mark, both in the list and in storage, and shows the empty view.
        assertEquals(0, marks.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, reader.emptyMarksView.getVisibility());
        assertEquals(0, AkBookMa.lookAkMarks(title).size());
    }

    @Test
    public void fontSizeSpacingThemeAndPageModeTakeEffectAtOnceAndPersist() throws Exception {
        AkBookActivity reader = reader();
        PageLoader pages = reader.pageController;
        AkReadView view = pageView(reader);
        showMenu(reader);
        // This button opens the settings panel seeReal, which the assertions then read.
        menu(reader).autoPageView.performClick();
        idle(reader);
        AkSeeReal settings = menu(reader).seeReal;
        assertEquals(View.VISIBLE, settings.getVisibility());
        // This is the page count of the current chapter, compared after the font grows.
        int pagesBefore = pages.currentHolder().exhibit.blockCount();
        // font size: the seek bar released at its right end is 40
        touch(reader, settings.fontSeekBar, settings.fontSeekBar.getWidth() - 1, settings.fontSeekBar.getHeight() / 2);
        assertEquals(40, AkSp.getAkSp().getInt("AK_PAPER_SIZE", 0));
        assertEquals(80f, pages.textPaint.getTextSize(), 0.01f);
        assertTrue(pages.currentHolder().exhibit.blockCount() > pagesBefore);
        // line spacing: the widest preset
        float lineStep = pages.lineSpace;
        // The widest spacing preset stores 3.0, increases the loader's lineSpace and marks its own
        // button as selected.
        settings.widerView.performClick();
        assertEquals(3.0f, AkSp.getAkSp().getFloat("AK_PAPER_PL", 0), 0);
        assertTrue(pages.lineSpace > lineStep);
        assertTrue(settings.widerView.isSelected());
        // background theme 3
        settings.colorsList.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // The 2000×200 px layout binds the row at position 3 so that it can be clicked.
        settings.colorsList.layout(0, 0, 2000, 200);
        settings.colorsList.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Theme index 3 paints ak_draw_bo4, one above the index, as index 2 paints ak_draw_bo3 in
        // ReaderTest. The pixel at x = 2, mid-height, is page background.
        assertEquals(3, AkSp.getAkSp().getInt("AK_PAPER_IDBM", 0));
        int background = reader.getResources().getColor(R.color.ak_draw_bo4);
        assertEquals(background, view.pageAnim.getBitmap(0).getPixel(2, view.getHeight() / 2));
        // page-turn mode: the third button is cover
        settings.coverText.performClick();
        // The cover button stores 1, the same value ReaderTest stores to start in cover mode, and
        // swaps the animation at once; the background must survive the swap.
        assertEquals(1, AkSp.getAkSp().getInt("AK_PAPER_TYSK", 0));
        assertEquals("CoverTouch", view.pageAnim.getClass().getSimpleName());
        assertEquals(background, view.pageAnim.getBitmap(0).getPixel(2, view.getHeight() / 2));
        String where = at(pages);
        // A tap at x = 700 of the 720 px width is on the right side, which turns forward.
        ReaderTest.tap(view, 700, 1200);
        assertNotEquals(where, at(pages));
    }

    @Test
    public void aFontFromTheServerDownloadsWithProgressAndBecomesThePageTypeface() throws Exception {
        // FileDownloader's service, bound in this process as the system would bind it; free space
        Application app = RuntimeEnvironment.getApplication();
        // FileDownloader binds its separate-process service; the shadow hands that bind the binder
        // of a service built in this process.
        Class<FileDownloadService.SeparateProcessService> service = FileDownloadService.SeparateProcessService.class;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                Robolectric.buildService(service).create().get().onBind(new Intent(app, service)));
        // Registers free space for the font folder so the download sees room on disk.
        ShadowStatFs.registerStats(LetterDown.LETTER_PATH, 100000, 100000, 100000);
        AkBookActivity reader = reader();
        AkSeeReal settings = menu(reader).seeReal;
        // The list must have more entries than entry 0, the one that is picked at the end to reset
        // to the default typeface.
        waitUntil("the font list", () -> settings.cloudDetails.size() > 1);
        showMenu(reader);
        menu(reader).autoPageView.performClick();
        // The font button opens a ReadFontDialog, which the test then drives directly.
        settings.fontSystemView.performClick();
        ReadFontDialog dialog = (ReadFontDialog) ShadowDialog.getLatestDialog();
        CloudDetail font = dialog.adapter.details.get(1);
        assertTrue(!font.isDownload);
        // Picking an entry not yet downloaded starts its download, which reports at least 10
        // percent straight away.
        dialog.onItemClick(1, font);
        assertTrue(font.percent >= 10);
        // the download reports to the main thread with delayed posts: let time pass
        for (int i = 0; i < 500 && !font.isDownload; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // At most 500 rounds of 20 ms looper time plus 20 ms of real sleep, about 10 s of wall
        // time; the sleep gives the download threads real time to run.
        assertTrue(font.isDownload);
        File file = new File(font.desPath);
        assertTrue(file.length() > 1000);
        // Once the download is done, the file's path is stored as the chosen font, the entry is
        // checked and the page paint leaves the default typeface.
        assertEquals(font.desPath, AkSp.getAkSp().getString("AK_PAPER_PAT", ""));
        assertTrue(font.isChecked);
        Typeface typeface = reader.pageController.textPaint.getTypeface();
        assertNotEquals(Typeface.DEFAULT, typeface);
        // Picking entry 0 stores an empty path and restores the default typeface. The null default
        // in the lookup means the key must now exist to read as "".
        dialog.onItemClick(0, dialog.adapter.details.get(0));
        assertEquals("", AkSp.getAkSp().getString("AK_PAPER_PAT", null));
        assertEquals(Typeface.DEFAULT, reader.pageController.textPaint.getTypeface());
    }
}
