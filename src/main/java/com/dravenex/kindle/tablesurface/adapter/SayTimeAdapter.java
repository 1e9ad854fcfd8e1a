/*
 * Shows SayTimeItem names in holder_say_time rows, giving the checked item a highlight colour and
 * a visible icon and every other item the plain colour with the icon hidden. The checked flags are
 * only read here. The row tap goes to a CityCatClickListener given this adapter, the position and
 * the item. The constructor accepts a SayTimerDialog and stores it as the SayTimeCallback, so only
 * that dialog type can create the adapter.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.tablesurface.holder.SayTimeHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.CityCatClickListener;

import callback.SayTimeCallback;

import app.dialog.SayTimerDialog;

import model.SayTimeItem;

public class SayTimeAdapter extends RecyclerView.Adapter {

	public List<SayTimeItem> items;
	public final SayTimeCallback callback;

	public SayTimeAdapter(final SayTimerDialog source) {
		this.callback = source;
	}

	@Override
	public final int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	@NonNull
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
		final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_say_time, parent, false);
		final SayTimeHolder holder = new SayTimeHolder(v);
		return holder;
	}

	@Override
	public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
		final SayTimeHolder selectHolder = (SayTimeHolder) holder;
		final SayTimeItem item = items.get(position);
		selectHolder.holder.setOnClickListener(new CityCatClickListener(this, position, item));
		final String name = item.name;
		final TextView text = selectHolder.name;
		text.setText(name);
		// Both branches set the colour, and the icon line below sets visibility either way, so a
		// recycled row never keeps the previous item's mark.
		if (item.checked) {
			text.setTextColor(DraveNex.instance.getResources().getColor(R.color.ak_draw_00c897));
		} else {
			text.setTextColor(DraveNex.instance.getResources().getColor(R.color.ak_draw_111111));
		}
		selectHolder.icon.setVisibility(item.checked ? View.VISIBLE : View.GONE);
	}
}
