/*
 * Lists UrbanBook entries as small AnotherHolder rows from holder_city_sm, showing only the book
 * name, the cover and the author. The books field is set from outside, and a null list yields no
 * rows. Each row's click goes to an AdapterItemClickListener built with this adapter, the book and
 * the constant 1.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.mvp.beans.UrbanBook;
import com.dravenex.kindle.mylabor.Figer;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.AnotherHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.AdapterItemClickListener;

import callbacks.CitySmListener;

public class CitySmAdapter extends RecyclerView.Adapter {

    public final CitySmListener listener;
    public List<UrbanBook> books;

    public CitySmAdapter(CitySmListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericHolder, int position) {
        AnotherHolder holder = (AnotherHolder) genericHolder;
        UrbanBook item = books.get(position);
        if (item != null) {

            // The name goes into the content view and the author into likers, not title; the
            // holder's other views are never touched by this adapter.
            holder.content.setText(ToolSpoken.spokenUp(item.akUbronBkNa));
            Figer.figIt(item.akUbronBkPh, holder.photo);
            holder.likers.setText(ToolSpoken.spokenUp(item.akUbronBkAu));
            // The third argument is the fixed value 1, not the row position.
            holder.holderView.setOnClickListener(new AdapterItemClickListener(this, item, 1));

        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_city_sm, parent, false);
        AnotherHolder holder = new AnotherHolder(view);
        return holder;
    }

}
