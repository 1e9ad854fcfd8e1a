/*
 * Runs one of three click actions, chosen by mode. Mode 0 passes a city ranking book to the
 * adapter's listener. Mode 1 cancels a SaveDialog. Any other mode handles the later choice of a
 * RateDialog. Owner and item change type per mode, so the mode must match the constructor
 * arguments or the casts fail.
 */
package app.listeners;

import android.view.View;

import com.dravenex.kindle.mvp.beans.UrbanBook;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.tablesurface.adapter.CityBangAdapter;

import app.dialog.RateDialog;
import app.dialog.SaveDialog;

public final class CityDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final Object item;

    public CityDialogClickListener(Object owner, Object item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                CityBangAdapter ad = (CityBangAdapter) owner;
                UrbanBook book = (UrbanBook) item;
                ad.listener.onBookClick(book);
                break;
            }
            case 1: {
                SaveDialog dialog = (SaveDialog) owner;
                SaveDialog.SaveListener saveListener = (SaveDialog.SaveListener) item;
                // A null SaveListener is allowed, and the dialog still closes.
                if (saveListener != null) {
                    dialog.getClass();
                    saveListener.onCancel();
                }
                dialog.dismiss();
                break;
            }
            default: {
                RateDialog dialog = (RateDialog) owner;
                RateDialog.RateListener rateListener = (RateDialog.RateListener) item;
                dialog.getClass();
                // The rated flag is stored as true before onLater runs. Unlike mode 1, the
                // listener is not null-checked, so item must be non-null here.
                AkConf.setRatedHas(true);
                rateListener.onLater();
                dialog.dismiss();
                break;
            }
        }
    }
}
