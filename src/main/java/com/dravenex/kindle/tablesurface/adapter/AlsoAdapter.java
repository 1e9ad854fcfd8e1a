/*
 * Binds books to rows inflated from holder_love, showing title, cover and author. Each row gets a
 * ThemeClickListener that receives this adapter, the book and the position. The AlsoListener is
 * kept for that listener to reach. A null book list counts as zero rows.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.ColorSpan;
import com.dravenex.kindle.mylabor.Figer;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.XunResHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.ThemeClickListener;

import callbacks.AlsoListener;

public class AlsoAdapter extends RecyclerView.Adapter {
    public final AlsoListener listener;
    public List<AksBaseBook> books;

    public AlsoAdapter(AlsoListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        XunResHolder tHolder = (XunResHolder) holder;
        final AksBaseBook book = books.get(position);
        // Any exception thrown while binding is caught and ignored, so one bad book leaves its row
        // partly filled instead of stopping the list. The null check sits inside the try for the
        // same reason.
        try {
            if (book == null) return;
            // The title goes through ToolSpoken.spokenUp and then ColorSpan.span with a null
            // second argument before being set.
            tHolder.name.setText(ColorSpan.span(ToolSpoken.spokenUp(book.title), null));
            Figer.figIt(book.thumbnail, tHolder.picture);
            tHolder.content.setText(ToolSpoken.spokenUp(book.author));
            // The click listener is rebuilt on each bind so it carries this row's book and
            // position.
            tHolder.holder.setOnClickListener(new ThemeClickListener(this, book, position));
        } catch (Exception e) {
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new XunResHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_love, parent, false));
    }

}
