package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.tablesurface.adapter.ReminberAdapter;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.booknotes.ReminberActivity;
import com.dravenex.kindle.ui.lord.AirsFragment;

import app.dialog.SaySpeedDialog;

/**
 * Kind 0 opens a history book in the reader, kind 2 resets the listening speed, and any other
 * kind lets the user pick a file to import into the shelf.
 */
public final class ReminberClickListener implements View.OnClickListener {

    /**
     * Chooses the branch. The pair (target, data) is (ReminberAdapter, book) for 0,
     * (SaySpeedDialog, seek bar) for 2, and (AirsFragment, PopupWindow) otherwise.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public ReminberClickListener(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ReminberAdapter adapter = (ReminberAdapter) target;
                AksBaseBook book = (AksBaseBook) data;
                // adapter.callback must be the ReminberActivity, or the cast throws.
                ReminberActivity activity = (ReminberActivity) adapter.callback;
                AkBookActivity.startReader(activity, book);
                break;
            }
            case 2: {
                SaySpeedDialog dialog = (SaySpeedDialog) target;
                AppCompatSeekBar seekBar = (AppCompatSeekBar) data;
                // 5 is the stored default of AK_SPEED; it is applied like a finished drag.
                seekBar.setProgress(5);
                // The order is seek bar, stored setting, then service, so the service is reached
                // only after the value is stored.
                AkConf.setAkSpeed(5);
                ((androidx.core.view.DialogOwnerCallback) dialog.callback).applySpeed(5);
                break;
            }
            default: {
                AirsFragment fragment = (AirsFragment) target;
                PopupWindow popup = (PopupWindow) data;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"text/plain", "application/epub+zip"});
                // The result comes back to AirsFragment.onActivityResult under request 1060.
                fragment.startActivityForResult(intent, 1060);
                // The popup closes right after the picker starts, without waiting for the result.
                popup.dismiss();
                break;
            }
        }
    }
}
