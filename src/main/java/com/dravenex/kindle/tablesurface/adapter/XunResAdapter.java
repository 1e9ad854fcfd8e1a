/*
 * Lists BookSame search results in holder_xun_res rows, highlighting the public keyword through
 * ColorSpan.span in the title, author and summary line. Unlike the suggestion adapter, the keyword
 * is passed as stored, while the book text goes through ToolSpoken.spokenUp. The whole bind runs
 * in one try block. If a step fails, the views after it keep what they held before, and the click
 * listener is replaced only when every earlier step succeeded.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.mvp.beans.BookSame;
import com.dravenex.kindle.mylabor.ColorSpan;
import com.dravenex.kindle.mylabor.Figer;
import com.dravenex.kindle.mylabor.ListBookTool;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.XunResHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.ResultClickListener;

import callback.XunResCallback;

public class XunResAdapter extends RecyclerView.Adapter {

	public final XunResCallback callback;
	public List<BookSame> books;
	public String keyword;

	public XunResAdapter(final XunResCallback callback) {
		this.callback = callback;
	}

	@Override
	public final int getItemCount() {
		return books == null ? 0 : books.size();
	}

	@Override
	@NonNull
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
		final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_xun_res, parent, false);
		return new XunResHolder(v);
	}

	@Override
	public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int pos) {
		final XunResHolder xun = (XunResHolder) holder;
		final BookSame book = books.get(pos);
		// A null entry leaves the row as last bound, including its old listener.
		if (book == null) return;

		try {
			xun.name.setText(ColorSpan.span(ToolSpoken.spokenUp(book.title), keyword));
			xun.author.setText(ColorSpan.span(ToolSpoken.spokenUp(book.author), keyword));

			Figer.figIt(book.thumbnail, xun.picture);

			// The description is preferred and the newest chapter name is the fallback. When both
			// are empty, content is cleared.
			if (!TextUtils.isEmpty(book.description)) {
				// The trim happens after the emptiness check, so a description of only spaces,
				// e.g. "   ", still takes this branch and shows an empty line instead of the
				// chapter name.
				xun.content.setText(ColorSpan.span(ToolSpoken.spokenUp(book.description.trim()), keyword));
			} else {
				// A missing newestChapter or an empty chapterName both fall through to clearing
				// the line, so no stale summary survives recycling.
				if (book.newestChapter != null && !TextUtils.isEmpty(book.newestChapter.chapterName)) {
					xun.content.setText(ColorSpan.span(ToolSpoken.spokenUp(book.newestChapter.chapterName.trim()), keyword));
				} else {
					xun.content.setText("");
				}
			}
			// ratingOfSmall takes no book data, so this text does not depend on the bound book.
			xun.scores.setText(ListBookTool.ratingOfSmall());

			// The listener is given the book, its position and the code 1; it is set last, so any
			// earlier exception leaves the previous listener on the row.
			xun.holder.setOnClickListener(new ResultClickListener(this, book, pos, 1));
		} catch (Exception e) {
			// an item that fails to bind is left as far as it got.
		}
	}
}
