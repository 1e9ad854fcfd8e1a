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
import com.dravenex.kindle.tablesurface.holder.TressHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.TressClickListener;

import callback.TressCallback;

/**
 * Adapter for a selectable list of books showing title, cover, chapter count, description or a
 * local marker, and author.
 */
public class TressAdapter extends RecyclerView.Adapter {

	public final TressCallback callback;
	public List<AksBaseBook> books;

	public TressAdapter(final TressCallback callback) {
		this.callback = callback;
	}

	/**
	 * get checked items' count.
	 */
	public final int getCheckedCount() {
		// A null list counts as zero checked books.
		if (books == null) return 0;
		int count = 0;
		for (int index = 0; index < books.size(); index++) {
			final AksBaseBook item = books.get(index);
			// A null entry counts as unchecked, as onBindViewHolder tolerates it.
			if (item != null && item.checked) count++;
		}
		return count;
	}

	@Override
	public final int getItemCount() {
		return books == null ? 0 : books.size();
	}

	@Override
	@NonNull
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
		final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_tress, parent, false);
		return new TressHolder(v);
	}

	@Override
	public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

		final TressHolder tress = (TressHolder) holder;
		final AksBaseBook book = books.get(position);
		// A null entry leaves the recycled holder showing its previous content.
		if (book == null) return;

		// set the title of book.
		tress.title.setText(ToolSpoken.spokenUp(book.title));
		// set the picture of book.
		Figer.figIt(book.thumbnail, tress.picture);

		// click on the whole item.
		// The listener captures the position, which only stays accurate until the list changes.
		tress.holder.setOnClickListener(new TressClickListener(this, position, book));

		// if the binder is checked.
		// The selection state is set on every bind so recycled rows never keep a stale mark.
		tress.selected.setSelected(book.checked);

		// realSize is preferred, and totalChapterCount is used only when realSize is zero.
		final String category = (book.realSize == 0 ? book.totalChapterCount : book.realSize) + DraveNex.getAppString(R.string.single_chapter);
		tress.category.setText(category);

		// Local books show a fixed label instead of a description.
		if (book.isBookNative) {
			tress.content.setText(DraveNex.getAppString(R.string.ak_phone_books));
		} else {
			tress.content.setText(ToolSpoken.spokenUp(book.description));
		}

		tress.likers.setText(ToolSpoken.spokenUp(book.author));
	}

}
