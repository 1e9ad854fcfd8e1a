/*
 * Binds AksBaseBook items into CityCatHolder rows inflated from holder_ak_ran. Each book gets a
 * rank label whose visibility depends on showIndex, plus the title, a formatted chapter-count
 * line, cover, a content line, and an author line that may append the book's categories. Each row
 * then gets a CityCatClickListener carrying the adapter, the book and the position. The books
 * field is filled from outside, and a null list gives zero rows.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.CateValues;
import com.dravenex.kindle.mylabor.ColorSpan;
import com.dravenex.kindle.mylabor.Figer;
import com.dravenex.kindle.mylabor.ListBookTool;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.CityCatHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.CityCatClickListener;

import listener.BangListener;

public class CityCatAdapter extends RecyclerView.Adapter {

    public final BangListener listener;
    /**
     * The only constructor assigns false and the field is final, so in this class the size label
     * is always set to GONE and the rank text is never shown.
     */
    public final boolean showIndex;
    public List<AksBaseBook> books;

    public CityCatAdapter(BangListener listener) {
        this.listener = listener;
        showIndex = false;
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityCatHolder bookRow = (CityCatHolder) holder;
        AksBaseBook book = books.get(position);
        if (book != null) {

            if (showIndex) {
                bookRow.size.setVisibility(View.VISIBLE);
                bookRow.size.setText(String.valueOf(position + 1));
            } else {
                bookRow.size.setVisibility(View.GONE);
            }

            bookRow.title.setText(ToolSpoken.spokenUp(book.title));
            // The scores_hole string resource acts as the format string, with totalChapterCount as
            // its one argument.
            bookRow.words.setText(String.format(DraveNex.getAppString(R.string.scores_hole), book.totalChapterCount));
            Figer.figIt(book.thumbnail, bookRow.cover);

            // When the description is empty and newestChapter is null, content is cleared.
            if (!TextUtils.isEmpty(book.description)) {
                // The description goes through ListBookTool.updatePatt, then ToolSpoken.spokenUp,
                // then ColorSpan.span with null as the second argument.
                String strippedDescription = ToolSpoken.spokenUp(ListBookTool.updatePatt(book.description));
                bookRow.content.setText(ColorSpan.span(strippedDescription, null));
            } else if (book.newestChapter != null) {
                // Unlike the description branch, the chapter name is neither trimmed nor wrapped
                // by ColorSpan, and chapterName is not null-checked here.
                bookRow.content.setText(ToolSpoken.spokenUp(book.newestChapter.chapterName));
            } else {
                bookRow.content.setText("");
            }

            if (book.categories != null && !book.categories.isEmpty()) {

                // Example: with author "A" and categories ["x", "", "y"], writer becomes "A · "
                // plus the shown form of x, then " · " plus that of y. If every category is empty,
                // writer stays "" and the author line is blank, with no fallback to the author
                // alone.
                String writer = "";
                // Writer becomes "author · cat1 · cat2". The author is prefixed to the first
                // non-empty category; empty ones are skipped.
                for (int i = 0; i < book.categories.size(); i++) {
                    String item = book.categories.get(i);
                    if (!TextUtils.isEmpty(item)) {
                        if (writer.isEmpty()) writer = book.author + " · " + CateValues.getCateShower(item);
                        else writer += " · " + CateValues.getCateShower(item);
                    }
                }
                bookRow.author.setText(ToolSpoken.spokenUp(writer));

            } else {
                bookRow.author.setText(ToolSpoken.spokenUp(book.author));
            }

            bookRow.item.setOnClickListener(new CityCatClickListener(this, book, position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout is inflated with a null parent, so the root's layout_ attributes are not
        // resolved against the RecyclerView.
        return new CityCatHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holder_ak_ran, null, false));
    }

}
