/*
 * Binds a list of AksBaseBook entries into rows inflated from holder_reminber. Each row shows a
 * processed title, a chapter count, a cover and a text button whose label and colour depend on
 * whether AkBookMa.isSelf reports the book's novelId. The caller sets the public books field, and
 * the adapter reads it on each count and bind; a null list shows zero rows. Button taps go to a
 * MixedActionClickListener built with the book, the holder and the code 1, and row taps go to a
 * ReminberClickListener that is given this adapter.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.Figer;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.ReminberHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.MixedActionClickListener;
import app.listeners.ReminberClickListener;

import callback.ReminberCallback;

public class ReminberAdapter extends RecyclerView.Adapter {

	/**
	 * Public and replaceable by the owner; no method here notifies RecyclerView, so whoever swaps
	 * or edits the list must do so.
	 */
	public List<AksBaseBook> books;
	public final ReminberCallback callback;

	public ReminberAdapter(ReminberCallback callback) {
		this.callback = callback;
	}

	@Override
	public final int getItemCount() {
		return books == null ? 0 : books.size();
	}

	@Override
	@NonNull
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
		final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_reminber, parent, false);
		final ReminberHolder reminber = new ReminberHolder(v);
		return reminber;
	}

	@Override
	public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
		final ReminberHolder reminber = (ReminberHolder) holder;
		final AksBaseBook book = books.get(position);
		// A null entry returns before any view is set, so a recycled row keeps the text, cover and
		// listeners of the book it showed before.
		if (book == null) return;

		// set the information of book title.
		reminber.title.setText(ToolSpoken.spokenUp(book.title));

		// realSize is used unless it is 0, and only then totalChapterCount; e.g. realSize 0 and
		// totalChapterCount 120 shows "120" followed by the single_chapter string.
		final String category = (book.realSize == 0 ? book.totalChapterCount : book.realSize) + DraveNex.getAppString(R.string.single_chapter);
		reminber.category.setText(category);

		final boolean isSelf = AkBookMa.isSelf(book.novelId);
		final TextView love = reminber.loveText;
		// if is my book, we can read wholly.
		if (!isSelf) {
			love.setText(DraveNex.getAppString(R.string.add_to_block));
			love.setTextColor(DraveNex.instance.getResources().getColor(R.color.ak_draw_fa6724));
		} else {
			love.setText(DraveNex.getAppString(R.string.nolimit_read));
			love.setTextColor(DraveNex.instance.getResources().getColor(R.color.ak_draw_999999));
		}
		// add to block click listener.
		final MixedActionClickListener listener = new MixedActionClickListener(book, reminber, 1);
		love.setOnClickListener(listener);

		// the image of book.
		Figer.figIt(book.thumbnail, reminber.picture);
		// click on the whole item.
		final ReminberClickListener clickListener = new ReminberClickListener(this, book, 0);
		reminber.holderView.setOnClickListener(clickListener);
	}
}
