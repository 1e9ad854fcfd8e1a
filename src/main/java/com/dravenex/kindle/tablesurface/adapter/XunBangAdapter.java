/*
 * Shows UrbanBook entries as a ranking in holder_xun_bang rows, where each row's rank is its list
 * position plus one. The first three rows get a visible badge and their own rank colour: position
 * 0 shows aksee_bao, and positions 1 and 2 show aksee_hot. Every later row hides the badge and
 * shares one fallback colour. Each row also shows the processed name, the akUbronBkPh cover, a
 * rating text that ListBookTool.ratingOf builds from akUbronBkHum, and sends taps to an
 * XunBangClickListener with the code 0.
 */
package com.dravenex.kindle.tablesurface.adapter;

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
import com.dravenex.kindle.tablesurface.holder.XunBangHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.XunBangClickListener;

import callbacks.AnotherListener;

public class XunBangAdapter extends RecyclerView.Adapter {

	public final AnotherListener callback;
	public List<UrbanBook> books;

	public XunBangAdapter(final AnotherListener callback) {
		this.callback = callback;
	}

	@Override
	public final int getItemCount() {
		return books == null ? 0 : books.size();
	}

	@Override
	@NonNull
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_xun_bang, parent, false);
		return new XunBangHolder(view);
	}

	@Override
	public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
		final XunBangHolder xun = (XunBangHolder) holder;
		final UrbanBook book = books.get(position);
		// A null entry leaves the recycled row with the rank, badge and listener of whatever it
		// showed before.
		if (book == null) return;

		// Every branch sets both the badge visibility and the rank colour, so a recycled row never
		// keeps another rank's look; e.g. position 5 hides the badge and shows "6".
		if (position == 0) {
			xun.arrow.setText(R.string.aksee_bao);
			xun.arrow.setVisibility(View.VISIBLE);
			final int color = DraveNex.instance.getResources().getColor(R.color.ak_draw_e65c5c);
			xun.bangFlag.setTextColor(color);
		} else if (position == 1) {
			xun.arrow.setVisibility(View.VISIBLE);
			xun.arrow.setText(R.string.aksee_hot);
			final int color = DraveNex.instance.getResources().getColor(R.color.ak_draw_f77426);
			xun.bangFlag.setTextColor(color);
		} else if (position == 2) {
			xun.arrow.setVisibility(View.VISIBLE);
			xun.arrow.setText(R.string.aksee_hot);
			final int color = DraveNex.instance.getResources().getColor(R.color.ak_draw_fab43b);
			xun.bangFlag.setTextColor(color);
		} else {
			xun.arrow.setVisibility(View.GONE);
			final int color = DraveNex.instance.getResources().getColor(R.color.ak_draw_999999);
			xun.bangFlag.setTextColor(color);
		}
		// The rank comes from the position, not from any field of the book, so reordering the list
		// renumbers the rows.
		xun.bangFlag.setText(String.valueOf(position + 1));

		xun.title.setText(ToolSpoken.spokenUp(book.akUbronBkNa));

		Figer.figIt(book.akUbronBkPh, xun.photo);

		xun.likers.setText(ListBookTool.ratingOf(book.akUbronBkHum));

		// The listener gets the book but not the position, so the rank is not passed on.
		xun.holderView.setOnClickListener(new XunBangClickListener(this, book, 0));
	}
}
