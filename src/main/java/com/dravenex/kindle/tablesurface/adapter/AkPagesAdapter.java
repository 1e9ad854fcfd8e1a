/*
 * Shows a book's chapter list, coloring the selected chapter and dimming chapters that are not
 * cached. The three colors are resolved once from the context's resources in the constructor. Rows
 * are counted only when both book and chapters are set. Each row's click goes to a
 * PageClickListener that gets this adapter and the position. PageListener.onPageSelected is the
 * callback interface the adapter holds for it.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.AkPagesHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.PageClickListener;

public class AkPagesAdapter extends RecyclerView.Adapter {
    public final int highlightColor;
    public final PageListener listener;
    public int titleColor;
    public int dimColor;
    /**
     * Compared against each chapter's getCurrentIndex, not against the row position. It starts at
     * 0, so the chapter whose index is 0 is highlighted until this is changed.
     */
    public int selectedIndex = 0;
    public AksBaseBook book;
    public List<AkBookCharIt> chapters;

    public AkPagesAdapter(PageListener listener, Context context) {
        this.listener = listener;
        this.highlightColor = context.getResources().getColor(R.color.ak_draw_00c897);
        this.titleColor = context.getResources().getColor(R.color.ak_draw_111111);
        this.dimColor = context.getResources().getColor(R.color.ak_draw_999999);
    }

    @Override
    public final int getItemCount() {
        // Rows are counted only when a book is also set, even though binding reads only the
        // chapters list.
        if (book != null && chapters != null) {
            return chapters.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AkPagesHolder tHolder = (AkPagesHolder) holder;
        AkBookCharIt it = chapters.get(position);
        // The highlight is chosen by the chapter's own index. A list that does not start at index
        // 0 still highlights the right entry.
        if (it.getCurrentIndex() == selectedIndex) {
            tHolder.title.setTextColor(highlightColor);
        } else {
            tHolder.title.setTextColor(titleColor);
        }
        tHolder.holder.setOnClickListener(new PageClickListener(this, position, 0));
        String shownTitle = ToolSpoken.spokenUp(it.getDurChapterName());
        tHolder.title.setText(shownTitle);
        // The cache check runs after the color choice. An uncached chapter is always shown in
        // dimColor, even when it is the selected one, and only cached rows are marked selected.
        if (it.getHasCache()) {
            tHolder.title.setSelected(true);
        } else {
            tHolder.title.setTextColor(dimColor);
            tHolder.title.setSelected(false);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AkPagesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_ak_pages, parent, false));
    }

    public interface PageListener {
        void onPageSelected(int position);
    }
}
