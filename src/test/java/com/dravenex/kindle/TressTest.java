/*
 * Tests the shelf's batch delete: the shelf menu's edit entry starts TressActivity, which is built
 * by hand from the recorded intent. Taps on select-all, a row and delete are checked through the
 * delete label, a toast and the confirm dialog, while AkBookMa's saved list shows the effect.
 * After the activity finishes, the shelf must refresh to the one book left.
 */
package com.dravenex.kindle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.ui.booktress.TressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Batch edit of the shelf: more -> edit -> TressActivity. */
public class TressTest extends AppTest {

    /** Waits for the shelf's first fill from the server, then taps the entry of its "more" menu. */
    static RecyclerView clickShelfMenu(Activity main, int entry) {
        RecyclerView shelf = main.findViewById(R.id.airsList);
        // Waiting for the first fill keeps the menu tap from landing before the shelf has its
        // books.
        waitUntil("the shelf's books", () -> shelf.getAdapter() != null && shelf.getAdapter().getItemCount() > 0);
        main.findViewById(R.id.akAirsMore).performClick();
        // The menu is the latest PopupWindow the application showed, and entry is an id inside its
        // content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        return shelf;
    }

    /** Taps a view and lets the debounced click listeners take the next tap. */
    static void tap(View view) {
        view.performClick();
        waitUntil("the tap", () -> true);
    }

    @Test
    public void selectAllUncheckOneAndDeleteAfterConfirm() throws Exception {
        Activity main = launch();
        RecyclerView shelf = clickShelfMenu(main, R.id.editAkSelf);
        // saved is read before TressActivity exists, and the edit list must show exactly that many
        // books.
        int saved = AkBookMa.akBookSaved().size();
        Intent intent = shadowOf(main).getNextStartedActivity();
        TressActivity tress = Robolectric.buildActivity(TressActivity.class, intent).setup().get();
        RecyclerView list = tress.findViewById(R.id.tressList);
        waitUntil("the books to edit", () -> list.getAdapter().getItemCount() == saved && list.getChildCount() > 0);
        TextView delete = tress.findViewById(R.id.tressDelete);

        tap(delete);
        // Delete with nothing chosen only shows the choose_del toast.
        assertEquals(tress.getString(R.string.choose_del), ShadowToast.getTextOfLatestToast());
        tap(tress.findViewById(R.id.tressTotal));
        // book_to_bin is formatted with the number of chosen books: all saved books after
        // select-all, one fewer after unchecking row 0.
        assertEquals(String.format(tress.getString(R.string.book_to_bin), saved), delete.getText().toString());
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tressHolder));
        assertEquals(String.format(tress.getString(R.string.book_to_bin), saved - 1), delete.getText().toString());

        tap(delete);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.akSaveDismiss));
        // Dismissing the confirm dialog must leave the saved books untouched.
        assertEquals(saved, AkBookMa.akBookSaved().size());
        tap(delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.akSaveOk));
        // Confirming deletes the saved minus one chosen books, leaving only the unchecked one. It
        // also resets the label to 0 and the select-all text to check_total.
        assertEquals(1, AkBookMa.akBookSaved().size());
        assertEquals(String.format(tress.getString(R.string.book_to_bin), 0), delete.getText().toString());
        assertEquals(tress.getString(R.string.check_total), ((TextView) tress.findViewById(R.id.tressTotal)).getText().toString());
        tress.finish();
        // The shelf's adapter must drop to one book once TressActivity finishes.
        waitUntil("the shelf without the deleted books", () -> shelf.getAdapter().getItemCount() == 1);
    }
}
