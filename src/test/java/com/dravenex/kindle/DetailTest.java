/*
 * Checks InfoActivity, the book detail screen, against the fixture server. detailsFromShelf() taps
 * a shelf row, which must start the reader, then long-presses it and picks details from its popup,
 * returning the Intent the app started. loaded() starts that Intent and returns once currentBook
 * is set. The tests then cover the fields, lists and tags shown for n1004, the chapter-list
 * dialog, adding and removing a book from the shelf and the refusal when the shelf table is full,
 * the listening window, and the gate and retry views for loads that fail.
 */
package com.dravenex.kindle;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkSelfDb;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.adapter.AirsAdapter;
import com.dravenex.kindle.ui.bookask.XunActivity;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.booktender.CheckActivity;
import com.dravenex.kindle.ui.lord.MainActivity;

import org.junit.Test;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ChapterListDialog;
import app.dialog.SayRootDialog;
import app.kindle.reader.SharedCache;

import static com.dravenex.kindle.SearchTest.click;
import static com.dravenex.kindle.SearchTest.openFromShelf;
import static com.dravenex.kindle.SearchTest.search;
import static com.dravenex.kindle.StoreTest.clickRow;
import static com.dravenex.kindle.StoreTest.closedLink;
import static com.dravenex.kindle.StoreTest.showsRetry;
import static com.dravenex.kindle.StoreTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the book detail page (InfoActivity), opened from the shelf and from search results. */
public class DetailTest extends AppTest {

    /** The shelf's row of the book is read (the reader starts), then its long-press menu's details. */
    static Intent detailsFromShelf(MainActivity main, String novelId) {
        // The shelf must hold exactly three books; the while loop has no bound, so an id that is
        // not on the shelf ends in an IndexOutOfBoundsException from get.
        RecyclerView shelf = main.findViewById(R.id.airsList);
        waitUntil("the shelf", () -> shelf.getAdapter() != null && shelf.getAdapter().getItemCount() == 3);
        int position = 0;
        while (!((AirsAdapter) shelf.getAdapter()).books.get(position).novelId.equals(novelId)) position++;
        // Measures and lays out the RecyclerView at 720x1280 by hand; without a layout pass
        // findViewHolderForAdapterPosition returns null for the target row.
        shelf.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        shelf.layout(0, 0, 720, 1280);
        View row = shelf.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tressHolder);
        click(row);
        // getNextStartedActivity removes the reader Intent from the queue, so the next call
        // returns the details Intent.
        assertEquals(AkBookActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        row.performLongClick();
        // The long press shows a popup window, and its airsAkDetail item is reached through the
        // application's latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.airsAkDetail));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The details Intent carries the book id under INFO_AUTHOR and has INFO_ROOT set to true;
        // the default false makes a missing extra fail.
        assertEquals(novelId, intent.getStringExtra("INFO_AUTHOR"));
        assertTrue(intent.getBooleanExtra("INFO_ROOT", false));
        return intent;
    }

    /**
     * Returns only after currentBook is set, so callers can read the book's fields straight away.
     */
    static InfoActivity loaded(Intent intent) throws Exception {
        InfoActivity info = start(intent);
        waitUntil("the book", () -> info.currentBook != null);
        return info;
    }

    static String text(InfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    @Test
    public void shelfBookShowsItsDetailsPreviewListsAndTags() throws Exception {
        MainActivity main = launch();
        InfoActivity info = loaded(detailsFromShelf(main, "n1004"));
        // Waits for the parts that load separately: the preview text, both book lists, and exactly
        // three tag views.
        waitUntil("the preview, the lists and the tags", () -> info.detailExpand.getText().length() > 0
                && info.loveAdapter.getItemCount() > 0 && info.alsoAdapter.getItemCount() > 0 && info.tagsView.getChildCount() == 3);
        assertEquals("月下茶香", text(info, R.id.tvInfoTop));
        assertEquals("蘇晚晴", text(info, R.id.infoSmallGend));
        assertEquals(info.getString(R.string.aks_book_yq), text(info, R.id.infoCategory));
        assertEquals(info.getString(R.string.half_fnish), text(info, R.id.tvInfoWriteEnd));
        assertTrue(text(info, R.id.infoCharsEp).startsWith("江南茶莊的大小姐"));
        assertTrue(text(info, R.id.infoNowChars).startsWith(info.getString(R.string.new_of_chapter)));
        // The rating bar must show half the numeric score, within 0.001; for example, a score text
        // of 8.0 gives a rating of 4.
        assertEquals(Float.parseFloat(info.scoresRate.textView.getText().toString()) / 2, info.scoresRate.ratingBar.getRating(), 0.001);
        // The preview title is the first chapter's name passed through spokenUp.
        assertEquals(ToolSpoken.spokenUp(info.charItems.get(0).getDurChapterName()), info.topNameText.getText().toString());
        assertEquals("n1003", info.loveAdapter.books.get(0).novelId);
        assertEquals("n1009", info.alsoAdapter.books.get(0).novelId);
        assertTrue(info.favoriteText.isShown());
        assertEquals(info.getString(R.string.lb_same_author), info.favoriteText.getText().toString());
        ImageView cover = info.findViewById(R.id.infoLargePicture);
        // A new DrawableImageViewTarget reads the Glide request already stored on the cover view,
        // so this waits for the load the activity started.
        waitUntil("the cover", () -> new DrawableImageViewTarget(cover).getRequest().isComplete());
        // The first tag opens CheckActivity with its text in CHECK_MD and CHECK_GEND false; the
        // default true makes a missing extra fail.
        click(info.tagsView.getChildAt(0));
        Intent tag = shadowOf(info).getNextStartedActivity();
        assertEquals(CheckActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("甜宠", tag.getStringExtra("CHECK_MD"));
        assertFalse(tag.getBooleanExtra("CHECK_GEND", true));
    }

    @Test
    public void contentsListPreviewsAPickedChapter() throws Exception {
        InfoActivity info = loaded(detailsFromShelf(launch(), "n1004"));
        waitUntil("the first chapter", () -> info.detailExpand.getText().length() > 0);
        // The first-chapter view opens a ChapterListDialog with one row per charItems entry;
        // picking row 1 must close it and put chapter two's spoken name in the preview title.
        click(info.itemFirstView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChapterListDialog && dialog.isShowing());
        assertEquals("月下茶香", ((TextView) dialog.findViewById(R.id.akBookFirstChapter)).getText().toString());
        RecyclerView chapters = dialog.findViewById(R.id.akChapterList);
        assertEquals(info.charItems.size(), chapters.getAdapter().getItemCount());
        clickRow(info, chapters, R.id.akChapterList, 1);
        assertFalse(dialog.isShowing());
        String second = ToolSpoken.spokenUp(info.charItems.get(1).getDurChapterName());
        waitUntil("the second chapter", () -> second.equals(info.topNameText.getText().toString()));
        assertTrue(info.detailExpand.isShown());
    }

    @Test
    public void shelfButtonAddsAndRemovesUpToTheCapAndReadOpensTheReader() throws Exception {
        MainActivity main = launch();
        InfoActivity shelved = loaded(detailsFromShelf(main, "n1004"));
        waitUntil("the also-read list", () -> shelved.alsoAdapter.getItemCount() > 0);
        // Opens the first also-read book, n1009, through its row's Intent; it is not shelved, so
        // the button reads on_block.
        InfoActivity info = loaded(clickRow(shelved, shelved.otherBooksList, R.id.infoOtherBooks, 0));
        assertEquals("n1009", info.currentBook.novelId);
        assertEquals(info.getString(R.string.on_block), text(info, R.id.infoAddBook));
        // The first tap shelves it, with the already_in_block toast, and the main shelf grows from
        // three books to four; the second tap removes it, with the moved_by toast.
        click(info.findViewById(R.id.infoSaveReadBook));
        assertEquals(info.getString(R.string.already_in_block), ShadowToast.getTextOfLatestToast());
        AirsAdapter shelf = (AirsAdapter) ((RecyclerView) main.findViewById(R.id.airsList)).getAdapter();
        waitUntil("the shelf with the book", () -> shelf.getItemCount() == 4);
        click(info.findViewById(R.id.infoSaveReadBook));
        assertFalse(AkBookMa.isSelf("n1009"));
        assertEquals(info.getString(R.string.moved_by), ShadowToast.getTextOfLatestToast());

        // The three shelf books plus 998 fillers inserted through the DAO make 1001 rows, so the
        // next add is refused with handered_book and the button still reads on_block.
        List<AksBaseBook> many = new ArrayList<>();
        for (int i = 0; i < 998; i++) {
            AksBaseBook book = new AksBaseBook();
            book.novelId = "filler" + i;
            many.add(book);
        }
        AkSelfDb.getDaoSession().aksBaseBookDao.insertInTx(many);
        click(info.findViewById(R.id.infoSaveReadBook));
        assertEquals(info.getString(R.string.handered_book), ShadowToast.getTextOfLatestToast());
        assertFalse(AkBookMa.isSelf("n1009"));
        assertEquals(info.getString(R.string.on_block), text(info, R.id.infoAddBook));

        // Read starts the reader with PARAM_BOOK true and the book placed in SharedCache under the
        // key given as PARAM_ID.
        click(info.findViewById(R.id.infoReadBook));
        Intent reader = shadowOf(info).getNextStartedActivity();
        assertEquals(AkBookActivity.class.getName(), reader.getComponent().getClassName());
        assertTrue(reader.getBooleanExtra("PARAM_BOOK", false));
        assertEquals("n1009", ((AksBaseBook) SharedCache.cache.get(reader.getStringExtra("PARAM_ID"))).novelId);
    }

    @Test
    public void listenButtonOpensTheListeningWindowWithTheBook() throws Exception {
        // The window binds FileDownloader's service; Robolectric hands it the service's binder.
        Class<FileDownloadService.SeparateProcessService> service = FileDownloadService.SeparateProcessService.class;
        // Registers the service's binder for bind requests to that component, so the window's
        // bindService call gets a connection.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), service), Robolectric.buildService(service).create().get().onBind(null));
        InfoActivity info = loaded(detailsFromShelf(launch(), "n1004"));
        click(info.findViewById(R.id.sayBooks));
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window instanceof SayRootDialog && window.isShowing());
        // The window holds the detail's book, and AkConf records n1004 as the previous book.
        assertEquals("n1004", ((SayRootDialog) window).book.novelId);
        assertEquals("n1004", AkConf.getPreviousBook());
    }

    @Test
    public void searchResultMeetsTheReadGateAndAFailedLoadRetries() throws Exception {
        XunActivity xun = openFromShelf();
        search(xun, "月下");
        // A book opened from search results meets the read gate: the circle shows the retry view
        // with the nousefull_network text, and currentBook stays null.
        InfoActivity gated = start(clickRow(xun, xun.findViewById(R.id.xunResults), R.id.xunResults, 0));
        View circle = gated.findViewById(R.id.akCircles);
        waitUntil("the read gate", () -> showsRetry(circle));
        assertEquals(gated.getString(R.string.nousefull_network), ((TextView) circle.findViewById(R.id.offTextOf)).getText().toString());
        assertNull(gated.currentBook);

        // The Intent is built while the server answers and the link is closed only before
        // starting, so the first load fails; once the link is restored, retry loads the book and
        // shows the pager.
        Intent intent = detailsFromShelf(launch(), "n1004");
        AkConf.setShowLink(closedLink());
        InfoActivity failed = start(intent);
        View failedCircle = failed.findViewById(R.id.akCircles);
        waitUntil("the error view", () -> showsRetry(failedCircle));
        AkConf.setShowLink(server.baseUrl());
        click(failedCircle.findViewById(R.id.akInfoRetry));
        waitUntil("the book", () -> failed.currentBook != null);
        assertTrue(failed.findViewById(R.id.infoViewPager).isShown());
    }
}
