package com.dravenex.kindle.tablesurface.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.tablesurface.holder.AnotherHolder;
import com.aksglobal.schoolkind.R;

import callback.CheckItemListener;

/**
 * Adapter that never shows rows; the constructor keeps no reference to its callback.
 */
public class TaxonAdapter extends RecyclerView.Adapter {
	public TaxonAdapter(final CheckItemListener callback) {
	}

	@Override
	public final int getItemCount() {
		// Always zero, so RecyclerView never calls onBindViewHolder.
		return 0;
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
		final AnotherHolder holder1 = (AnotherHolder) holder;
		// the list is always empty, so no item is ever bound.
		throw null;
	}
}
