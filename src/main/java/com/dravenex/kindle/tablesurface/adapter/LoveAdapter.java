/*
 * Binds BookSame entries into XunResHolder rows inflated from holder_love, showing the title
 * wrapped by ColorSpan.span, the cover and the author. Each row gets a LoveClickListener that
 * carries this adapter, the book and its position. The books field is set from outside, and a null
 * list gives zero rows.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.mvp.beans.BookSame;
import com.dravenex.kindle.mylabor.ColorSpan;
import com.dravenex.kindle.mylabor.Figer;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.XunResHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.LoveClickListener;

import callbacks.LoveListener;

public class LoveAdapter extends RecyclerView.Adapter {

    public final LoveListener listener;
    public List<BookSame> books;

    public LoveAdapter(LoveListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericHolder, int position) {
        XunResHolder holder = (XunResHolder) genericHolder;
        BookSame book = books.get(position);
        if (book != null) {
            // Any exception during binding is caught and ignored, so a row can end up only partly
            // filled, with the rest left from its previous use.
            try {
                // The title is passed through spokenUp first and then ColorSpan.span with null as
                // the second argument.
                holder.name.setText(ColorSpan.span(ToolSpoken.spokenUp(book.title), null));
                Figer.figIt(book.thumbnail, holder.picture);
                holder.content.setText(ToolSpoken.spokenUp(book.author));
                // The position is captured at bind time; if items shift without a rebind, the
                // listener keeps the old index.
                holder.holder.setOnClickListener(new LoveClickListener(this, book, position));
            } catch (Exception e) {

            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_love, parent, false);
        return new XunResHolder(view);
    }

}
