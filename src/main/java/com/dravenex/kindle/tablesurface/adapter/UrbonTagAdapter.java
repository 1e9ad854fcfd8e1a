/*
 * Binds SuchSmallInfo entries from the public categories field into holder_urbon_cate2 rows. It
 * reads the same akCategoryNa field as the category adapter, but uses its own layout, holder and
 * UrbonTagClickListener. The listener is given this adapter and the entry, but no position.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.mvp.beans.SuchSmallInfo;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.UrbonTagHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.UrbonTagClickListener;

import callback.UrbonTagCallback;

/**
 * Adapter for a hashtag list of the category screen, showing the tag and opening its book list
 * (CheckActivity) through its own listener.
 */
public class UrbonTagAdapter extends RecyclerView.Adapter {

	/**
	 * Not called here; it is reachable by UrbonTagClickListener only through the adapter passed to
	 * it.
	 */
	public final UrbonTagCallback callback;
	public List<SuchSmallInfo> categories;

	public UrbonTagAdapter(final UrbonTagCallback callback) {
		this.callback = callback;
	}

	@Override
	public final int getItemCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	@NonNull
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
		final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_urbon_cate2, parent, false);
		final UrbonTagHolder holder = new UrbonTagHolder(v);
		return holder;
	}

	@Override
	public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
		final UrbonTagHolder tagRow = (UrbonTagHolder) holder;
		final SuchSmallInfo info = categories.get(position);
		// A null entry returns before the listener is set, so a recycled row keeps the previous
		// tag's title and click target.
		if (info == null) return;

		final String title = ToolSpoken.spokenUp(info.akCategoryNa);
		tagRow.title.setText(title);
		// Created on every bind so each tap reports the entry currently bound, not one from before
		// recycling.
		final UrbonTagClickListener listener = new UrbonTagClickListener(this, info);
		tagRow.holder.setOnClickListener(listener);
	}
}
