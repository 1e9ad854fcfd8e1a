/*
 * Serves two click actions chosen by kind. With kind 0, first and second are an adapter and a
 * category info, and the click opens TaxonActivity for that category. With any other kind they are
 * a ConfirmDialog and its listener, and the click confirms and closes the dialog. A kind that does
 * not match the stored objects fails at the cast.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dravenex.kindle.mvp.beans.SuchSmallInfo;
import com.dravenex.kindle.tablesurface.adapter.UrbonCateAdapter;
import com.dravenex.kindle.ui.booksort.TaxonActivity;
import com.dravenex.kindle.ui.lord.UrbonCateSmFragment;

import app.dialog.ConfirmDialog;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ConfirmClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                UrbonCateAdapter adapter = (UrbonCateAdapter) this.first;
                SuchSmallInfo info = (SuchSmallInfo) this.second;
                Context context = ((UrbonCateSmFragment) adapter.callback).getContext();
                Intent intent = new Intent(context, TaxonActivity.class);
                intent.putExtra("TAXON_BASE", info.akCategoryNa);
                intent.putExtra("TAXON_MD", info.akCategoryDet);
                intent.putExtra("TAXON_GEND", true);
                context.startActivity(intent);
                break;
            }
            default: {
                Dialog dialog = (ConfirmDialog) this.first;
                ConfirmDialog.ConfirmListener listener = (ConfirmDialog.ConfirmListener) this.second;
                if (listener != null) {
                    // The listener runs before the dismiss, while the dialog is still showing.
                    listener.onConfirm();
                }
                // Dismissed even when no listener was given.
                dialog.dismiss();
                break;
            }
        }
    }
}
