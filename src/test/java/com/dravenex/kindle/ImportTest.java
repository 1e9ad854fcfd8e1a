/*
 * Drives importing a book from the phone under Robolectric. A test writes a text or EPUB file into
 * the app's cache folder. pick then opens the shelf menu's import entry, checks the picker intent,
 * and answers it with a content Uri that the nested Documents provider resolves against that same
 * folder. shelfRow polls the shelf adapter until a book with the expected title has a bound row,
 * and assertChapters opens that row in the reader and compares the chapter names its presenter
 * parsed. Documents.dir is static and is set in pick before the provider is built, so pick must
 * run before anything queries the provider.
 */
package com.dravenex.kindle;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.reader.readoutside.PageExhibit;
import com.dravenex.kindle.tablesurface.adapter.AirsAdapter;
import com.dravenex.kindle.tablesurface.holder.AirsHolder;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import contract.BookProvider;
import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.epub.EpubWriter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Import from the phone: more -> import -> the system picker (request 1060) -> a shelf book. */
public class ImportTest extends AppTest {

    /** The document provider the picker's Uri points at: files of the test's folder. */
    public static class Documents extends ContentProvider {
        /**
         * Folder that query and openFile resolve names against, shared by every provider instance
         * and assigned in pick.
         */
        static File dir;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded, with nothing to set up.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever projection is asked for, the cursor has only the display-name column,
            // holding one row.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens dir plus the last segment, read-only. For a name with no file, such as
            // "Gone.txt", this throws FileNotFoundException, which the unreadable-file test
            // exercises.
            return ParcelFileDescriptor.open(new File(dir, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * The remaining methods answer with null or zero rows, because the tests only read
         * documents.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens the picker from the shelf's menu and hands the chosen document back as the system does. */
    private static RecyclerView pick(Activity main, String name) {
        // dir is set before the provider is created so that the first query already sees the cache
        // folder.
        Documents.dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The authority "test.documents" matches the host of the Uri returned below.
        Robolectric.buildContentProvider(Documents.class).create("test.documents");
        RecyclerView shelf = TressTest.clickShelfMenu(main, R.id.importThePhone);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // The picker must be a GET_CONTENT request that offers exactly plain text and EPUB, in
        // that order.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertArrayEquals(new String[]{"text/plain", "application/epub+zip"}, picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // Delivers RESULT_OK with the document Uri to the same request, as if the user had chosen
        // the file.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.documents/" + name)));
        return shelf;
    }

    /** Waits for the book of that title on the shelf and returns its row. */
    private static AirsHolder shelfRow(RecyclerView shelf, String title) {
        // A one-element array so the polling lambda can record the index it found.
        int[] at = {-1};
        waitUntil(title + " on the shelf", () -> {
            java.util.List<AksBaseBook> books = ((AirsAdapter) shelf.getAdapter()).books;
            // A null list, as while the shelf is still loading, counts as no match; if titles
            // repeat, the last matching index wins.
            for (int i = 0; books != null && i < books.size(); i++) if (title.equals(books.get(i).title)) at[0] = i;
            // A found index is not enough, because findViewHolderForAdapterPosition returns null
            // until that row is laid out and bound.
            return at[0] >= 0 && shelf.findViewHolderForAdapterPosition(at[0]) != null;
        });
        return (AirsHolder) shelf.findViewHolderForAdapterPosition(at[0]);
    }

    /** Opens the shelf row in the reader and waits for the chapters the engine parsed from the file. */
    private static void assertChapters(Activity main, AirsHolder row, String... titles) {
        row.holderView.performClick();
        // The reader is built from the intent that the row's click started, then taken through its
        // lifecycle with setup.
        AkBookActivity reader = Robolectric.buildActivity(AkBookActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        BookProvider book = (BookProvider) reader.presenter;
        // Waits both for the expected chapter count and for the page controller to report a
        // finished page, so that getPageText has content.
        waitUntil("the chapters read from the file", () -> book.getChapterCount() == titles.length && reader.pageController != null
                && reader.pageController.getPageStatus() == PageExhibit.Status.FINISH);
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], book.getChapters().get(i).getDurChapterName());
        // "Tea" opens the first chapter of both fixture books.
        assertTrue(reader.pageController.getPageText().contains("Tea"));
    }

    @Test
    public void pickedTxtBecomesShelfBookWithItsChapters() throws Exception {
        Activity main = launch();
        File txt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Moon.txt");
        // The text before the first heading becomes its own chapter, named after the file, which
        // is why the expected chapters are "Moon", then the two headings.
        Files.write(txt.toPath(), "Tea at dawn.\n第一章 Rain\nRain on the roof.\n第二章 Snow\nSnow in the yard.\n".getBytes(StandardCharsets.UTF_8));
        AirsHolder row = shelfRow(pick(main, "Moon.txt"), "Moon");
        // The row's location label shows the file's format.
        assertEquals("TXT", row.location.getText().toString());
        assertChapters(main, row, "Moon", "第一章 Rain", "第二章 Snow");
    }

    @Test
    public void pickedEpubBecomesShelfBookWithItsChapters() throws Exception {
        Activity main = launch();
        Book epub = new Book();
        epub.getMetadata().addTitle("Sun");
        epub.addSection("Dawn", new Resource("<html><body><p>Tea at dawn.</p></body></html>".getBytes(StandardCharsets.UTF_8), "c1.xhtml"));
        epub.addSection("Dusk", new Resource("<html><body><p>Night falls.</p></body></html>".getBytes(StandardCharsets.UTF_8), "c2.xhtml"));
        // try-with-resources closes the stream, so the archive is complete before the import reads
        // it.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "Sun.epub"))) {
            new EpubWriter().write(epub, out);
        }
        AirsHolder row = shelfRow(pick(main, "Sun.epub"), "Sun");
        assertEquals("EPUB", row.location.getText().toString());
        assertChapters(main, row, "Dawn", "Dusk");
    }

    @Test
    public void unreadableFileReportsTheErrorAndAddsNoBook() throws Exception {
        Activity main = launch();
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each printed line visible to printed.toString while the test polls.
        System.setErr(new PrintStream(printed, true));
        try {
            RecyclerView shelf = pick(main, "Gone.txt");
            // The count is taken right after the pick, before the failing import can report back.
            int books = shelf.getAdapter().getItemCount();
            waitUntil("the import's error", () -> printed.toString().contains("importBookFromUri"));
            waitUntil("the shelf", () -> true);
            assertEquals(books, shelf.getAdapter().getItemCount());
        } finally {
            // Restored in finally so that later tests print to the real stderr even after a failed
            // assertion.
            System.setErr(err);
        }
    }
}
