/*
 * Serves two adapters, and the constructor used fixes the mode: the AlsoAdapter constructor sets
 * mode 0 and the ReadThemeAdapter constructor sets mode 1. Mode 0 opens the info screen for a
 * related book. Mode 1 highlights a theme and, when a chain of listeners is present, applies the
 * theme and saves it.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.tablesurface.adapter.AlsoAdapter;
import com.dravenex.kindle.tablesurface.adapter.ReadThemeAdapter;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;

import app.kindle.reader.ReaderSettings;
import app.kindle.reader.ThemeStyle;

public final class ThemeClickListener implements View.OnClickListener {

    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final Object data;
    public final int position;

    public ThemeClickListener(ReadThemeAdapter adapter, int pos, ThemeStyle style) {
        mode = 1;
        this.adapter = adapter;
        this.position = pos;
        this.data = style;
    }

    public ThemeClickListener(AlsoAdapter adapter, AksBaseBook book, int pos) {
        mode = 0;
        this.adapter = adapter;
        this.data = book;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AlsoAdapter ad = (AlsoAdapter) adapter;
                AksBaseBook book = (AksBaseBook) data;
                InfoActivity act = (InfoActivity) ad.listener;
                act.getClass();
                // The third argument is true only for the first three positions: position 2 passes
                // true and position 3 passes false.
                InfoActivity.launch(act, book.novelId, position <= 2);
                break;
            }
            default: {
                ReadThemeAdapter ad = (ReadThemeAdapter) adapter;
                ThemeStyle style = (ThemeStyle) data;
                ReadThemeAdapter.ThemeListener themeListener = ad.listener;
                // Without a theme listener nothing changes, not even the highlighted row, because
                // selectTheme runs only when a listener is set.
                if (themeListener != null) {
                    ad.selectTheme(position);
                    AkSeeReal view = (AkSeeReal) themeListener;
                    // The theme listener is assumed to be the AkSeeReal view. When its own
                    // listener is null, the row is highlighted but the theme is neither stored nor
                    // applied.
                    if (view.listener != null) {
                        int idx = style.themeIndex;
                        ReaderSettings settings = view.settings;
                        settings.currentTheme = idx;
                        // The index is set in the in-memory settings and persisted in AkSp under
                        // AK_PAPER_IDBM. Text colors are recomputed before the view's listener
                        // applies the theme, so the theme is applied with the new colors.
                        AkSp.getAkSp().putInt("AK_PAPER_IDBM", idx);
                        settings.updateTextColors();
                        view.listener.applyColorTheme();
                    }
                }
                break;
            }
        }
    }
}
