/*
 * Lists SetItem names, each with a box beside it, and mirrors the item's selected flag onto both
 * the name view and the box. Taps go to a SetSelectClickListener that gets this adapter and the
 * position, and the ListItemClickListener is kept for it to reach. A null items list counts as
 * zero rows.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.tablesurface.holder.AkSetHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.SetSelectClickListener;

import callbacks.ListItemClickListener;

import model.SetItem;

public class AkSetAdapter extends RecyclerView.Adapter {
    public final ListItemClickListener listener;
    public List<SetItem> items;

    public AkSetAdapter(ListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AkSetHolder tHolder = (AkSetHolder) holder;
        final SetItem item = items.get(position);
        tHolder.holder.setOnClickListener(new SetSelectClickListener(this, position));
        tHolder.name.setText(item.name);
        // The name and the box are given the same selected state from one flag, so they always
        // switch together on every bind.
        tHolder.name.setSelected(item.selected);
        tHolder.box.setSelected(item.selected);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AkSetHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_ak_set, parent, false));
    }
}
