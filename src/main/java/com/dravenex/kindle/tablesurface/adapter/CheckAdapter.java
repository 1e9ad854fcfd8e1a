/*
 * Binds a list of AksBaseBook items into rows inflated from holder_check, each held by an
 * AnotherHolder. The books field is assigned from outside, and getItemCount treats null as empty,
 * so rows appear only once a list is set and the adapter is notified. onBindViewHolder fills the
 * title, a one-line content summary, cover, rating, author and a finished or unfinished label. It
 * then attaches a CheckClickListener that carries this adapter, the book and its position, while
 * the constructor's listener stays in a public field beside the list.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.CateValues;
import com.dravenex.kindle.mylabor.Figer;
import com.dravenex.kindle.mylabor.ListBookTool;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.AnotherHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.CheckClickListener;

import callback.CheckItemListener;

public class CheckAdapter extends RecyclerView.Adapter {

    public final CheckItemListener listener;
    public List<AksBaseBook> books;

    public CheckAdapter(CheckItemListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnotherHolder bookRow = (AnotherHolder) holder;
        // The item is fetched before its null check; for a null entry nothing is set, so a
        // recycled row keeps its previous text and click listener.
        AksBaseBook item = books.get(position);
        if (item != null) {

            // An exception thrown while filling the row is caught and dropped, so every view after
            // the failing call keeps what the recycled holder last showed.
            try {
                bookRow.title.setText(ToolSpoken.spokenUp(item.title));

                // Content takes the first source that is available: the trimmed description, then
                // the trimmed newest chapter name, then hashtags (only when categories is
                // non-empty), else empty text.
                if (!TextUtils.isEmpty(item.description)) {
                    bookRow.content.setText(ToolSpoken.spokenUp(item.description.trim()));

                } else if (item.newestChapter != null && !TextUtils.isEmpty(item.newestChapter.chapterName)) {
                    bookRow.content.setText(ToolSpoken.spokenUp(item.newestChapter.chapterName.trim()));

                } else if (item.categories != null && !item.categories.isEmpty()) {
                    String values = "", tags = "";
                    // Every hashtag except the last is followed by " | ", and the running text
                    // goes through CateValues.getCateShower again on each pass; a null or empty
                    // hashtag list leaves tags as "".
                    if (item.hashtag != null && !item.hashtag.isEmpty()) {
                        for (int i = 0; i < item.hashtag.size(); i++) {
                            if (i < item.hashtag.size() - 1)
                                values = CateValues.getCateShower(values) + CateValues.getCateShower(item.hashtag.get(i)) + " | ";
                            else
                                values = CateValues.getCateShower(values) + CateValues.getCateShower(item.hashtag.get(i));
                        }
                        tags = values;
                    }
                    bookRow.content.setText(tags);

                } else {
                    bookRow.content.setText("");
                }

                Figer.figIt(item.thumbnail, bookRow.photo);
                // ListBookTool.ratingOfSmall() takes nothing from the book, so the rating text
                // does not depend on the row's data.
                bookRow.rate.setText(ListBookTool.ratingOfSmall());

                // The finished or unfinished label is what the category view shows.
                String tags;
                if (item.isFinished) tags = DraveNex.getAppString(R.string.totaly_finish);
                else tags = DraveNex.getAppString(R.string.half_fnish);

                bookRow.likers.setText(ToolSpoken.spokenUp(item.author));
                bookRow.category.setText(ToolSpoken.spokenUp(tags));
                // The position is captured at bind time and is stale if rows move without being
                // rebound.
                bookRow.holderView.setOnClickListener(new CheckClickListener(this, item, position));

            } catch (Exception e) {

            }

        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_check, parent, false);
        AnotherHolder holder = new AnotherHolder(view);
        return holder;
    }

}
