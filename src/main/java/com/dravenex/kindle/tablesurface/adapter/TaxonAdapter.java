/*
 * Fills each holder_taxon row, held in an AnotherHolder, from the public books list, passing the
 * title, description and author through ToolSpoken.spokenUp. Unlike the adapters that prefer
 * realSize, the chapter count here always uses totalChapterCount. The tap handler is a lambda that
 * calls the stored CheckItemListener directly, with no separate listener class in between.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.Figer;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.AnotherHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import callback.CheckItemListener;

/**
 * Rows of a category page (TaxonFragment): cover, title, chapter count, description and author; a
 * tap reports the book and its position to the callback.
 */
public class TaxonAdapter extends RecyclerView.Adapter {
	/**
	 * Stored under the name listener although the constructor's parameter is named callback.
	 */
	public final CheckItemListener listener;
	public List<AksBaseBook> books;

	public TaxonAdapter(final CheckItemListener callback) {
		this.listener = callback;
	}

	@Override
	public final int getItemCount() {
		return books == null ? 0 : books.size();
	}

	@Override
	@NonNull
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
		final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_taxon, parent, false);
		final AnotherHolder another = new AnotherHolder(v);
		return another;
	}

	@Override
	public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
		final AnotherHolder bookRow = (AnotherHolder) holder;
		// There is no null check, so every entry must be non-null; a null entry throws on
		// book.title.
		final AksBaseBook book = books.get(position);
		bookRow.title.setText(ToolSpoken.spokenUp(book.title));
		bookRow.category.setText(book.totalChapterCount + DraveNex.getAppString(R.string.single_chapter));
		bookRow.details.setText(ToolSpoken.spokenUp(book.description));
		bookRow.content.setText(ToolSpoken.spokenUp(book.author));
		Figer.figIt(book.thumbnail, bookRow.photo);
		// The lambda captures the position at bind time; if the list changes without a rebind, the
		// reported position can differ from the book's current index.
		bookRow.holderView.setOnClickListener(v -> listener.onItemClick(book, position));
	}
}
