/*
 * Exercises the shelf tab from a real launch, against the app's database and server. It covers the
 * first-run fill, the list/grid switch, pull-to-refresh with update flags, opening the reader, the
 * long-press menu's pin, delete, details and listen actions, event-driven reloads and a database
 * upgrade. Books are seeded through AkBookMa before launch, and their readTime fixes the order:
 * the later time comes first unless a book is pinned. shelfShows waits until the adapter's ids
 * match the expected order and then lays out the list so rows exist. Each tap idles the main
 * looper afterwards.
 */
package com.dravenex.kindle;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.tablesurface.adapter.AirsAdapter;
import com.dravenex.kindle.tablesurface.adapter.AirsSquireAdapter;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.lord.AirsFragment;
import com.dravenex.kindle.ui.lord.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.books.SelfUpPoster;
import app.dialog.ConfirmDialog;
import app.dialog.SayRootDialog;
import app.kindle.reader.SharedCache;
import app.tts.BookLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shelf tab (AirsFragment) from the program's start, over the real database and server. */
public class ShelfTest extends AppTest {

    /** A shelf book with a catalogue id, saved as the reader's "add to shelf" saves it. */
    private static void seed(String id, String readTime, int chapters) {
        // The first test shows this flag is false once the server fill has run. Clearing it here
        // lets the seeded books be the shelf's contents rather than server books.
        AkConf.setOnceHome(false);
        AksBaseBook book = new AksBaseBook();
        book.novelId = id;
        book.title = "Book " + id;
        book.author = "Author";
        book.readTime = readTime;
        book.totalChapterCount = chapters;
        // Saves the book the same way the reader's add-to-shelf does, so the shelf reads it from
        // the database.
        AkBookMa.akBookColl(book);
    }

    private static AirsFragment shelf(MainActivity main) {
        // Scans the activity's fragments and returns the first one that is an AirsFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AirsFragment) return (AirsFragment) f;
        }
        throw new AssertionError("no shelf tab");
    }

    private static List<String> shown(RecyclerView list) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        // Both adapter types expose their books. Any other adapter, or none, yields an empty id
        // list, which never matches the expected ids.
        List<AksBaseBook> books = a instanceof AirsAdapter ? ((AirsAdapter) a).books
                : a instanceof AirsSquireAdapter ? ((AirsSquireAdapter) a).books : null;
        List<String> ids = new ArrayList<>();
        if (books != null) for (AksBaseBook b : books) ids.add(b.novelId);
        return ids;
    }

    /** Waits until the shelf shows these books in this order, then lays its rows out. */
    private static RecyclerView shelfShows(MainActivity main, String... ids) {
        RecyclerView list = main.findViewById(R.id.airsList);
        // The comparison is ordered. For example, with n1001 seeded at January 1 and n1002 at
        // January 2, the shelf must read n1002 then n1001.
        waitUntil("the shelf " + Arrays.toString(ids), () -> shown(list).equals(Arrays.asList(ids)));
        // Measured at an exact full-screen size so the first rows get view holders for row and
        // menu.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private static View row(RecyclerView list, int position, int id) {
        // Gives null for a position without a laid-out holder, so positions must be on screen.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** ButterKnife's clicks stay off until the main looper runs again (also for the next test). */
    private static void tap(View view) {
        // Unlike the settings helper, this does not require performClick to report a listener.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses a row and returns the menu the popup shows. */
    private static View menu(RecyclerView list, int position) {
        // The popup is read from the application's shadow, since the row's long-press shows it
        // rather than a dialog.
        row(list, position, R.id.tressHolder).performLongClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void firstRunFillsTheShelfFromTheServerUnderTheNotice() throws Exception {
        // A stored notice must appear over the shelf on launch.
        AkConf.setShowHome(true);
        AkConf.setShowHomeValue("Notice");
        MainActivity main = launch();
        View notice = main.findViewById(R.id.homeToast);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("Notice", ((TextView) main.findViewById(R.id.toastTitle)).getText().toString());
        RecyclerView list = main.findViewById(R.id.airsList);
        // No books are seeded, so every row comes from the server. The shown count must equal the
        // saved count, and onceHome must end up false.
        waitUntil("the first-run fill", () -> !shown(list).isEmpty());
        assertEquals(shown(list).size(), AkBookMa.akBookSize());
        assertFalse(AkConf.getOnceHome());
        tap(main.findViewById(R.id.closeToast));
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void shelfSwitchesBetweenListAndGrid() throws Exception {
        seed("n1001", "2024-01-01 10:00:00", 3);
        seed("n1002", "2024-01-02 10:00:00", 3);
        MainActivity main = launch();
        RecyclerView list = shelfShows(main, "n1002", "n1001");
        assertTrue(list.getAdapter() instanceof AirsAdapter);
        // The more button opens a popup whose switch entry reads check_bolck while the shelf is a
        // list.
        tap(main.findViewById(R.id.akAirsMore));
        TextView switchType = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.switchType);
        assertEquals(main.getString(R.string.check_bolck), switchType.getText().toString());
        // Switching stores grid mode, replaces the adapter and layout manager on the same list,
        // and keeps the book order.
        switchType.performClick();
        assertFalse(AkConf.getGonggeList());
        assertTrue(list.getAdapter() instanceof AirsSquireAdapter);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(Arrays.asList("n1002", "n1001"), shown(list));
    }

    @Test
    public void pullToRefreshRereadsTheShelfAndFlagsBooksTheServerUpdated() throws Exception {
        // n1001 is saved with 99 chapters and ends up without an update flag.
        seed("n1001", "2024-01-01 10:00:00", 99);
        MainActivity main = launch();
        shelfShows(main, "n1001");
        // Saved meanwhile, knowing fewer chapters than the server's update check reports.
        seed("n1002", "2024-01-02 10:00:00", 1);
        SwipeRefreshLayout srl = main.findViewById(R.id.homeAkSrl);
        // SwipeRefreshLayout keeps its listener in the private mListener field. Calling onRefresh
        // directly runs the refresh without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        RecyclerView list = shelfShows(main, "n1002", "n1001");
        // The update check finishes asynchronously, so this waits for the stored flag before
        // reading the count.
        waitUntil("the update flag", () -> AkBookMa.lookAkBooks("n1002").bookHasUpdate);
        AksBaseBook updated = AkBookMa.lookAkBooks("n1002");
        assertTrue(updated.totalChapterCount > 1);
        // airsTopPosition marks a book with an update. It is visible on row 0 (n1002) and gone on
        // row 1 (n1001).
        assertEquals(View.VISIBLE, row(list, 0, R.id.airsTopPosition).getVisibility());
        assertFalse(AkBookMa.lookAkBooks("n1001").bookHasUpdate);
        assertEquals(View.GONE, row(list, 1, R.id.airsTopPosition).getVisibility());
    }

    @Test
    public void tapOpensTheReaderWithTheBook() throws Exception {
        seed("n1003", "2024-01-01 10:00:00", 3);
        MainActivity main = launch();
        RecyclerView list = shelfShows(main, "n1003");
        row(list, 0, R.id.tressHolder).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AkBookActivity.class.getName(), started.getComponent().getClassName());
        // The book itself does not travel in the intent. It is put in SharedCache under the
        // PARAM_ID value, and the cached copy has readed set.
        assertTrue(started.getBooleanExtra("PARAM_BOOK", false));
        AksBaseBook book = (AksBaseBook) SharedCache.cache.get(started.getStringExtra("PARAM_ID"));
        assertEquals("n1003", book.novelId);
        assertTrue(book.readed);
    }

    @Test
    public void longPressMenuPinsAndUnpinsInTheGrid() throws Exception {
        // Grid mode is stored before launch, so the shelf starts with the grid adapter.
        AkConf.setGonggeList(false);
        seed("n1001", "2024-01-01 10:00:00", 3);
        seed("n1002", "2024-01-02 10:00:00", 3);
        MainActivity main = launch();
        RecyclerView list = shelfShows(main, "n1002", "n1001");
        // Row 1 is the older n1001, and its menu offers top_on while it is unpinned.
        TextView top = menu(list, 1).findViewById(R.id.airsTopBook);
        assertEquals(main.getString(R.string.top_on), top.getText().toString());
        top.performClick();
        // Pinning sets topTime and moves n1001 ahead of the newer n1002, with airsPoint shown on
        // its row.
        list = shelfShows(main, "n1001", "n1002");
        assertFalse(AkBookMa.lookAkBooks("n1001").topTime.isEmpty());
        assertEquals(View.VISIBLE, row(list, 0, R.id.airsPoint).getVisibility());
        // The same entry now reads top_no. Unpinning empties topTime and restores the readTime
        // order.
        top = menu(list, 0).findViewById(R.id.airsTopBook);
        assertEquals(main.getString(R.string.top_no), top.getText().toString());
        top.performClick();
        shelfShows(main, "n1002", "n1001");
        assertTrue(AkBookMa.lookAkBooks("n1001").topTime.isEmpty());
    }

    @Test
    public void removingAsksFirstAndCancelKeepsTheBook() throws Exception {
        seed("n1001", "2024-01-01 10:00:00", 3);
        seed("n1002", "2024-01-02 10:00:00", 3);
        MainActivity main = launch();
        RecyclerView list = shelfShows(main, "n1002", "n1001");
        menu(list, 0).findViewById(R.id.airsAkDel).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // Dismissing the confirm dialog keeps both books in the database.
        dialog.dismissView.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, AkBookMa.akBookSize());
        menu(list, 0).findViewById(R.id.airsAkDel).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).okView.performClick();
        shelfShows(main, "n1001");
        assertEquals(1, AkBookMa.akBookSize());
    }

    @Test
    public void longPressMenuOpensDetailsAndListens() throws Exception {
        serveFileDownloads(); // the listening window binds the download service
        AkConf.setGonggeList(false);
        seed("n1004", "2024-01-01 10:00:00", 3);
        MainActivity main = launch();
        RecyclerView list = shelfShows(main, "n1004");
        // Listen opens the SayRootDialog held by the BookLauncher singleton for the pressed book.
        // It is dismissed so the next menu can open.
        menu(list, 0).findViewById(R.id.airsAkSay).performClick();
        SayRootDialog window = BookLauncher.getInstance().reader;
        assertTrue(window.isShowing());
        assertEquals("n1004", window.book.novelId);
        window.dismiss();
        menu(list, 0).findViewById(R.id.airsAkDetail).performClick();
        // Details sends the book's id under the INFO_AUTHOR key.
        assertEquals("n1004", shadowOf(main).getNextStartedActivity().getStringExtra("INFO_AUTHOR"));
        // The list's menu opens the details too, and listens instead of sharing.
        tap(main.findViewById(R.id.akAirsMore));
        // Switches from the stored grid to the list, so the same two entries are checked with the
        // list adapter.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.switchType).performClick();
        list = shelfShows(main, "n1004");
        menu(list, 0).findViewById(R.id.airsAkDetail).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("n1004", details.getStringExtra("INFO_AUTHOR"));
        menu(list, 0).findViewById(R.id.airsAkSay).performClick();
        assertTrue(BookLauncher.getInstance().reader.isShowing());
        assertEquals("n1004", BookLauncher.getInstance().reader.book.novelId);
    }

    @Test
    public void akSelfUpPostedElsewhereReloadsTheShelfUntilItIsDestroyed() throws Exception {
        seed("n1001", "2024-01-01 10:00:00", 3);
        // The activity is built with its own controller here so it can later be paused, stopped
        // and destroyed.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        shelfShows(main, "n1001");
        seed("n1002", "2024-01-02 10:00:00", 3);
        // SelfUpPoster runs on a separate thread. The shelf still reloads from the database and
        // shows n1002, which was saved after launch.
        new Thread(new SelfUpPoster()).start();
        shelfShows(main, "n1002", "n1001");
        AirsFragment shelf = shelf(main);
        assertTrue(EventBus.getDefault().isRegistered(shelf));
        // Destroying the activity must unregister the shelf from the default EventBus.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(shelf));
    }

    @Test
    public void booksOfAnOlderDatabaseStayOnTheShelfAfterTheUpgrade() throws Exception {
        // Creates a version-1 database named akself by hand, with a five-column book table and one
        // row. The app's launch must upgrade it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("akself"), null);
        old.execSQL("CREATE TABLE AKS_BASE_BOOK (NOVEL_ID TEXT PRIMARY KEY NOT NULL, TITLE TEXT,"
                + " TOTAL_CHAPTER_COUNT INTEGER NOT NULL, TOP_TIME TEXT, READ_TIME TEXT)");
        old.execSQL("INSERT INTO AKS_BASE_BOOK VALUES ('n1005', 'Old Book', 3, '', '2024-01-01 10:00:00')");
        old.setVersion(1);
        old.close();
        AkConf.setOnceHome(false);
        MainActivity main = launch();
        RecyclerView list = shelfShows(main, "n1005");
        assertEquals("Old Book", ((TextView) row(list, 0, R.id.airsTitle)).getText().toString());
        // The stored chapter count of 3 survives the upgrade, rather than coming back as zero.
        assertNotEquals(0, AkBookMa.lookAkBooks("n1005").totalChapterCount);
    }
}
