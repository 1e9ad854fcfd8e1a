/*
 * Shows ThemeStyle entries in ReadThemeHolder rows from holder_read_theme. Each row displays the
 * theme's drawableRes image and reveals bottomImage only while the theme's dark flag is set.
 * selectTheme sets dark on the chosen index alone and redraws all rows, so the flag acts as the
 * selection marker. Clicks go to a ThemeClickListener with the adapter, the position and the
 * theme.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.tablesurface.holder.ReadThemeHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.kindle.reader.ThemeStyle;

import app.listeners.ThemeClickListener;

public class ReadThemeAdapter extends RecyclerView.Adapter {

    public final ThemeListener listener;
    public List<ThemeStyle> themes;

    public ReadThemeAdapter(ThemeListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike getItemCount, this assumes themes is non-null; a pos outside the list clears dark on
     * every entry.
     */
    public final void selectTheme(int pos) {
        for (int i = 0; i < themes.size(); i++) {
            themes.get(i).dark = pos == i;
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return themes == null ? 0 : themes.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericHolder, int position) {
        ReadThemeHolder holder = (ReadThemeHolder) genericHolder;
        ThemeStyle theme = themes.get(position);
        if (theme != null) {
            // bottomImage is both shown and hidden here, so a recycled row never carries over the
            // previous theme's marker.
            holder.bottomImage.setVisibility(theme.dark ? View.VISIBLE : View.GONE);
            holder.outImage.setImageResource(theme.drawableRes);
            holder.holder.setOnClickListener(new ThemeClickListener(this, position, theme));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReadThemeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_read_theme, parent, false));
    }

    /**
     * A nested interface with no methods, used only as the constructor's listener type.
     */
    public interface ThemeListener {
    }

}
