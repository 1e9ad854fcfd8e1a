/*
 * Bundles six unrelated click actions, chosen by mode; first and second are cast to whatever each
 * mode expects. Mode 0 forwards a book to the adapter's listener. Mode 1 either starts the reader
 * or runs a background task and updates the row. Mode 2 reruns a search keyword. Mode 3 selects a
 * character entry on the info screen. Mode 4 closes a notification dialog. Any other mode starts
 * ReminberActivity and closes a popup.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.UrbanBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkSnak;
import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.tablesurface.adapter.AnotherAdapter;
import com.dravenex.kindle.tablesurface.adapter.XunRecAdapter;
import com.dravenex.kindle.tablesurface.holder.ReminberHolder;
import com.dravenex.kindle.ui.bookask.XunActivity;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.booknotes.ReminberActivity;
import com.dravenex.kindle.ui.lord.AirsFragment;
import com.aksglobal.schoolkind.R;

import app.dialog.NotificationDialog;

public final class MixedActionClickListener implements View.OnClickListener {

    public final int mode;
    public final Object first;
    public final Object second;

    public MixedActionClickListener(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AnotherAdapter ad = (AnotherAdapter) first;
                UrbanBook book = (UrbanBook) second;
                ad.listener.onBookClick(book);
                break;
            }
            case 1: {
                AksBaseBook book = (AksBaseBook) first;
                ReminberHolder h = (ReminberHolder) second;
                // When isSelf is false the reader is never opened on this click. Instead a
                // background task is queued with argument 3, the row's text and color change, a
                // snackbar message is shown, and the break leaves the switch.
                if (!AkBookMa.isSelf(book.novelId)) {
                    Threader.runInBackground(new androidx.core.widget.ChapterReloadOrShelfRunnable(book, 3));
                    h.loveText.setText(DraveNex.getAppString(R.string.nolimit_read));
                    int color = DraveNex.instance.getResources().getColor(R.color.ak_draw_999999);
                    h.loveText.setTextColor(color);
                    AkSnak.snak(R.string.already_in_block);
                    break;
                }
                // Only books that pass isSelf are marked read, and only just before the reader
                // starts.
                book.readed = true;
                AkBookActivity.startReader(h.itemView.getContext(), book);
                break;
            }
            case 2: {
                XunRecAdapter ad = (XunRecAdapter) first;
                String keywords = (String) second;
                // The adapter callback is assumed to be the XunActivity, which runs the search for
                // the stored keywords.
                XunActivity act = (XunActivity) ad.callback;
                act.searchFromHistory(keywords);
                break;
            }
            case 3: {
                InfoActivity act = (InfoActivity) first;
                AkBookCharIt characterIt = (AkBookCharIt) second;
                // The static selectCharIt receives the activity explicitly along with the chosen
                // entry.
                InfoActivity.selectCharIt(act, characterIt);
                break;
            }
            case 4: {
                NotificationDialog dialog = (NotificationDialog) first;
                dialog.dismiss();
                break;
            }
            default: {
                AirsFragment fragment = (AirsFragment) first;
                PopupWindow popup = (PopupWindow) second;
                // getContext() returns null when the fragment is detached, so this branch expects
                // an attached fragment.
                Context ctx = fragment.getContext();
                ctx.startActivity(new Intent(ctx, ReminberActivity.class));
                popup.dismiss();
                break;
            }
        }
    }
}
