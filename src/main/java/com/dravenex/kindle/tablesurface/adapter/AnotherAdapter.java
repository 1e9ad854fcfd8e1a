/*
 * Binds UrbanBook entries to rows inflated from holder_another. Each row shows title, chapter
 * count, description, author, cover photo, rating and a count of people. The rating and count come
 * from raw fields formatted by ListBookTool. A MixedActionClickListener, given this adapter, the
 * book and 0, handles taps. The AnotherListener is kept for it to reach. A null list counts as
 * zero rows.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mvp.beans.UrbanBook;
import com.dravenex.kindle.mylabor.Figer;
import com.dravenex.kindle.mylabor.ListBookTool;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.AnotherHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.MixedActionClickListener;

import callbacks.AnotherListener;

public class AnotherAdapter extends RecyclerView.Adapter {
    public final AnotherListener listener;
    public List<UrbanBook> books;

    public AnotherAdapter(AnotherListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnotherHolder tHolder = (AnotherHolder) holder;
        final UrbanBook book = books.get(position);
        // A null entry returns before any view is set, so the recycled row keeps its previous
        // content.
        if (book == null) return;
        tHolder.title.setText(ToolSpoken.spokenUp(book.akUbronBkNa));
        // The count is joined directly to the single_chapter string. For example, chapterNum 120
        // shows "120" followed by that string's text, with no separator added.
        tHolder.category.setText(book.chapterNum + DraveNex.getAppString(R.string.single_chapter));
        // A book without akUbronBkCont shows an empty description.
        tHolder.details.setText(ToolSpoken.spokenUp(book.akUbronBkCont == null ? null : book.akUbronBkCont.trim()));
        tHolder.content.setText(ToolSpoken.spokenUp(book.akUbronBkAu));
        Figer.figIt(book.akUbronBkPh, tHolder.photo);
        // The displayed rating and count are formatted by ListBookTool from the raw values, not
        // set directly.
        tHolder.rate.setText(ListBookTool.realBookRating(book.akUbronBkRat));
        tHolder.likers.setText(ListBookTool.bookHumen(book.akUbronBkHum));
        // The listener is rebuilt on every bind so it refers to the book bound to this row.
        tHolder.holderView.setOnClickListener(new MixedActionClickListener(this, book, 0));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnotherHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_another, parent, false));
    }


}
