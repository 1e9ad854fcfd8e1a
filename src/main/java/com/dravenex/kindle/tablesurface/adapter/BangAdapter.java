/*
 * Shows a ranked book list in rows inflated from holder_bang. The first three positions get a rank
 * flag image. Each row also shows title, a category tag, author, cover and a count formatted from
 * the book's pageview total. Taps go to a ResultClickListener that gets this adapter, the book,
 * the position and 0, and the BangListener is kept for it to reach. A null list counts as zero
 * rows.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.CateValues;
import com.dravenex.kindle.mylabor.Figer;
import com.dravenex.kindle.mylabor.ListBookTool;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.BangHolder;
import com.aksglobal.schoolkind.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ResultClickListener;

import listener.BangListener;

public class BangAdapter extends RecyclerView.Adapter {
    public final BangListener listener;
    public List<AksBaseBook> books;

    public BangAdapter(BangListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BangHolder tHolder = (BangHolder) holder;
        final AksBaseBook book = books.get(position);
        // A null entry ends binding early, so neither the flag nor the text is reset for that row.
        if (book == null) return;
        // Positions 0, 1 and 2 get ic_bang_1, ic_bang_2 and ic_bang_3. Position 3 and later hide
        // the flag, which also clears a flag left on a recycled holder.
        if (position == 0) {
            tHolder.bangFlag.setImageResource(R.mipmap.ic_bang_1);
            tHolder.bangFlag.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            tHolder.bangFlag.setImageResource(R.mipmap.ic_bang_2);
            tHolder.bangFlag.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            tHolder.bangFlag.setImageResource(R.mipmap.ic_bang_3);
            tHolder.bangFlag.setVisibility(View.VISIBLE);
        } else {
            tHolder.bangFlag.setVisibility(View.GONE);
        }
        tHolder.title.setText(ToolSpoken.spokenUp(book.title));
        // The categories are copied into a new list so that a null categories field yields an
        // empty tag. Only the first entry is used; for example, ["a","b"] shows
        // CateValues.getCateShower("a").
        List<String> list = new ArrayList<>();
        if (book.categories != null) {
            list.addAll(book.categories);
        }
        String category = "";
        if (!list.isEmpty()) {
            category = CateValues.getCateShower(list.get(0));
        }
        tHolder.smallTag.setText(ToolSpoken.spokenUp(category));
        tHolder.author.setText(ToolSpoken.spokenUp(book.author));
        Figer.figIt(book.thumbnail, tHolder.photo);
        // With a null pageview the likers text is cleared.
        if (book.pageview != null) {
            // The total is formatted by ListBookTool.towHumen with false as its second argument.
            String bangContent = ListBookTool.towHumen(book.pageview.total, false);
            tHolder.likers.setText(bangContent);
        } else {
            tHolder.likers.setText("");
        }
        // The listener is built per bind with this row's book and position, plus 0 as its last
        // argument.
        tHolder.holderView.setOnClickListener(new ResultClickListener(this, book, position, 0));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BangHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_bang, parent, false));
    }

}
