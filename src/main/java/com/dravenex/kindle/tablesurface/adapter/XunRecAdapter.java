/*
 * Shows search suggestion strings in holder_xun_rec rows, with the public keyword highlighted
 * inside each one by ColorSpan.span. Both the suggestion and the keyword go through
 * ToolSpoken.spokenUp first, so the highlight is matched between the processed forms. Taps go to a
 * MixedActionClickListener given the adapter, the suggestion and the code 2.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.mylabor.ColorSpan;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.XunRecHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.MixedActionClickListener;

import callback.XunRecCallback;

public class XunRecAdapter extends RecyclerView.Adapter {
	public final XunRecCallback callback;
	public List<String> suggestions;
	/**
	 * Read on every bind; after changing it the owner has to refresh the rows for the highlight to
	 * follow.
	 */
	public String keyword;

	public XunRecAdapter(final XunRecCallback callback) {
		this.callback = callback;
	}

	@Override
	public final int getItemCount() {
		return suggestions == null ? 0 : suggestions.size();
	}

	@Override
	@NonNull
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
		final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_xun_rec, parent, false);
		final XunRecHolder xun = new XunRecHolder(v);
		return xun;
	}

	@Override
	public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
		final XunRecHolder xun = (XunRecHolder) holder;
		final String recommend = suggestions.get(position);
		// A null suggestion leaves the recycled row with its previous text and listener.
		if (recommend == null) return;

		final String shownSuggestion = ToolSpoken.spokenUp(recommend);
		final String shownKeyword = ToolSpoken.spokenUp(keyword);
		final CharSequence span = ColorSpan.span(shownSuggestion, shownKeyword);
		xun.name.setText(span);

		// The raw suggestion is passed, not the processed text shown in the row.
		final MixedActionClickListener listener = new MixedActionClickListener(this, recommend, 2);
		xun.holder.setOnClickListener(listener);
	}
}
