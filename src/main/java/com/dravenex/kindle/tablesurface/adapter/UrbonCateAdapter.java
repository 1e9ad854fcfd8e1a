/*
 * Lists SuchSmallInfo categories in holder_urbon_cate rows, showing only the processed
 * akCategoryNa as the title. Each bound row gets a fresh ConfirmClickListener given this adapter,
 * the entry and the code 0. The adapter keeps no selection state; the owner replaces the public
 * categories list and must notify the adapter itself.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.mvp.beans.SuchSmallInfo;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.UrbonCateHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.ConfirmClickListener;

import callback.UrbonCateCallback;

public class UrbonCateAdapter extends RecyclerView.Adapter {

	public final UrbonCateCallback callback;
	public List<SuchSmallInfo> categories;

	public UrbonCateAdapter(final UrbonCateCallback callback) {
		this.callback = callback;
	}

	@Override
	public final int getItemCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	@NonNull
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
		final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_urbon_cate, parent, false);
		final UrbonCateHolder holder = new UrbonCateHolder(v);
		return holder;
	}

	@Override
	public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
		final UrbonCateHolder categoryRow = (UrbonCateHolder) holder;
		final SuchSmallInfo info = categories.get(position);
		// Returning on a null entry skips the listener too, so a recycled row keeps the previous
		// entry's title and its click target.
		if (info == null) return;

		final String title = ToolSpoken.spokenUp(info.akCategoryNa);
		categoryRow.title.setText(title);
		// Built per bind so the listener always refers to the entry now shown in this row.
		final ConfirmClickListener listener = new ConfirmClickListener(this, info, 0);
		categoryRow.holder.setOnClickListener(listener);
	}
}
