/*
 * Serves two click actions chosen by kind. With kind 0, first is an adapter and second a book, and
 * the book goes to the adapter's callback. With any other kind, first is an AirsFragment and
 * second a popup, and the click opens TressActivity and closes the popup.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.dravenex.kindle.mvp.beans.UrbanBook;
import com.dravenex.kindle.tablesurface.adapter.XunBangAdapter;
import com.dravenex.kindle.ui.booktress.TressActivity;
import com.dravenex.kindle.ui.lord.AirsFragment;

public final class XunBangClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public XunBangClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ((XunBangAdapter) this.first).callback.onBookClick((UrbanBook) this.second);
                break;
            default: {
                Fragment fragment = (AirsFragment) this.first;
                PopupWindow popup = (PopupWindow) this.second;
                Context context = fragment.getContext();
                context.startActivity(new Intent(context, TressActivity.class));
                // Zero for both animations turns off the transition, and the call has to follow
                // startActivity to affect this launch.
                fragment.getActivity().overridePendingTransition(0, 0);
                popup.dismiss();
                break;
            }
        }
    }

}
