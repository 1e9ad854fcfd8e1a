/*
 * Checks the reading history screen. A shelf book is opened in the reader so that it is recorded,
 * and is then taken off the shelf. ReminberActivity, opened from the shelf menu, must list the
 * book, put it back on the shelf, open it in the reader, and clear the history only when the
 * confirm dialog is accepted.
 */
package com.dravenex.kindle;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.BookDbTool;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.adapter.AirsAdapter;
import com.dravenex.kindle.tablesurface.holder.AirsHolder;
import com.dravenex.kindle.tablesurface.holder.ReminberHolder;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.booknotes.ReminberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.kindle.reader.SharedCache;

import static com.dravenex.kindle.TressTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading history: more -> history -> ReminberActivity. */
public class HistoryTest extends AppTest {

    @Test
    public void bookReadListsReAddsOpensAndClearsOnlyOnConfirm() throws Exception {
        Activity main = launch();
        RecyclerView shelf = main.findViewById(R.id.airsList);
        waitUntil("the shelf's books", () -> shelf.getAdapter() != null && shelf.findViewHolderForAdapterPosition(0) != null);
        // The shelf size is kept so that re-adding the book must bring the count back to exactly
        // this value.
        int onShelf = shelf.getAdapter().getItemCount();
        AksBaseBook read = ((AirsAdapter) shelf.getAdapter()).books.get(0);
        tap(((AirsHolder) shelf.findViewHolderForAdapterPosition(0)).holderView);
        // The tap only records the reader Intent; building the activity from it is what runs the
        // reader and writes the single history entry.
        Robolectric.buildActivity(AkBookActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitUntil("the book in the history", () -> BookDbTool.getDbBooks().size() == 1);
        // With the book off the shelf, its history row must offer add_to_block.
        AkBookMa.akBookDel(read);

        TressTest.clickShelfMenu(main, R.id.booksPrevious);
        ReminberActivity history = Robolectric.buildActivity(ReminberActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.reminberList);
        waitUntil("the history's rows", () -> list.findViewHolderForAdapterPosition(0) != null);
        ReminberHolder row = (ReminberHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(ToolSpoken.spokenUp(read.title), row.title.getText().toString());
        assertEquals(history.getString(R.string.add_to_block), row.loveText.getText().toString());
        // Re-adding shows the already_in_block toast, relabels the row nolimit_read, and puts the
        // book back on the main shelf at its old count.
        tap(row.loveText);
        assertEquals(history.getString(R.string.already_in_block), ShadowToast.getTextOfLatestToast());
        assertEquals(history.getString(R.string.nolimit_read), row.loveText.getText().toString());
        waitUntil("the book back on the shelf", () -> AkBookMa.isSelf(read.novelId) && shelf.getAdapter().getItemCount() == onShelf);

        // Tapping the row starts the reader with the same book handed over in SharedCache.
        tap(row.holderView);
        Intent reader = shadowOf(history).getNextStartedActivity();
        assertEquals(AkBookActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(read.novelId, ((AksBaseBook) SharedCache.cache.get(reader.getStringExtra("PARAM_ID"))).novelId);

        // Dismissing the confirm dialog must keep both the one stored entry and the one row; only
        // akSaveOk clears the table and shows has_emptyed.
        tap(history.findViewById(R.id.reminderEmpty));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.akSaveDismiss));
        assertEquals(1, BookDbTool.getDbBooks().size());
        assertEquals(1, list.getAdapter().getItemCount());
        tap(history.findViewById(R.id.reminderEmpty));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.akSaveOk));
        assertTrue(BookDbTool.getDbBooks().isEmpty());
        assertEquals(history.getString(R.string.has_emptyed), ShadowToast.getTextOfLatestToast());
        // the open screen shows its empty state at once
        assertFalse(list.isShown());
        TextView empty = history.findViewById(R.id.fontNeverBean);
        assertTrue(empty.isShown());
        assertEquals(history.getString(R.string.never_record), empty.getText().toString());
    }
}
