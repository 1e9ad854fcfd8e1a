/*
 * Binds UrbanBook entries into AnotherHolder rows inflated from holder_launcher_base. Each row
 * shows the name, a chapter-count label, optional content text, the author, cover, rating and
 * reader count, and gets a DialogItemClickListener built with this adapter, the book and the
 * constant 1. The books field is assigned from outside, and a null list gives zero rows.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.text.TextUtils;
import android.view.View;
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

import app.listeners.DialogItemClickListener;

import callbacks.AnotherListener;

public class LauncherBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AnotherListener listener;
    public List<UrbanBook> books;

    public LauncherBaseAdapter(AnotherListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericHolder, int position) {

        AnotherHolder holder = (AnotherHolder) genericHolder;

        UrbanBook item = books.get(position);
        if (item != null) {

            holder.title.setText(ToolSpoken.spokenUp(item.akUbronBkNa));
            // chapterNum is joined directly to the single_chapter string with no separator; for 12
            // the label is "12" followed by the resource text.
            holder.category.setText(item.chapterNum + DraveNex.getAppString(R.string.single_chapter));

            // details is cleared when the content is empty.
            if (!TextUtils.isEmpty(item.akUbronBkCont)) {
                // The text is trimmed before spokenUp, so content made only of whitespace passes
                // the isEmpty check and still shows as empty.
                holder.details.setText(ToolSpoken.spokenUp(item.akUbronBkCont.trim()));
            } else {
                holder.details.setText("");
            }

            holder.content.setText(ToolSpoken.spokenUp(item.akUbronBkAu));
            Figer.figIt(item.akUbronBkPh, holder.photo);
            // The rating and reader count are formatted by ListBookTool from the book's raw
            // akUbronBkRat and akUbronBkHum fields.
            holder.rate.setText(ListBookTool.realBookRating(item.akUbronBkRat));
            holder.likers.setText(ListBookTool.bookHumen(item.akUbronBkHum));

            // The last argument is the constant 1, not the row position.
            holder.holderView.setOnClickListener(new DialogItemClickListener(this, item, 1));

        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_launcher_base, parent, false);
        AnotherHolder holder = new AnotherHolder(view);
        return holder;
    }

}
