/*
 * Shows a ranked list of UrbanBook entries in XunBangHolder rows inflated from hanlder_city_bang.
 * The books field is set from outside, and a null list counts as zero rows. Each bound row gets a
 * rank badge whose background depends on its position and whose text is the 1-based rank, plus the
 * name, category text, cover and reader count. It also gets a CityDialogClickListener built with
 * this adapter, the book and 0.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.mvp.beans.UrbanBook;
import com.dravenex.kindle.mylabor.Figer;
import com.dravenex.kindle.mylabor.ListBookTool;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.XunBangHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.CityDialogClickListener;

import callbacks.AnotherListener;

public class CityBangAdapter extends RecyclerView.Adapter {

    public final AnotherListener listener;
    public List<UrbanBook> books;

    public CityBangAdapter(AnotherListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        XunBangHolder holder = (XunBangHolder) viewHolder;
        UrbanBook item = books.get(position);
        if (item != null) {
            // Positions 0, 1 and 2 get bang_1 to bang_3, and every later position shares bang_4;
            // position 5, for example, shows bang_4 with the text "6".
            if (position == 0) {
                holder.bangFlag.setBackgroundResource(R.drawable.bang_1);
            } else if (position == 1) {
                holder.bangFlag.setBackgroundResource(R.drawable.bang_2);
            } else if (position == 2) {
                holder.bangFlag.setBackgroundResource(R.drawable.bang_3);
            } else {
                holder.bangFlag.setBackgroundResource(R.drawable.bang_4);
            }

            holder.title.setText(ToolSpoken.spokenUp(item.akUbronBkNa));
            holder.smallTag.setText(ToolSpoken.spokenUp(item.akUbronBkCates));
            holder.bangFlag.setText(String.valueOf(position + 1));
            Figer.figIt(item.akUbronBkPh, holder.photo);

            holder.likers.setText(ListBookTool.bookHumen(item.akUbronBkHum));

            // The third argument is the constant 0 rather than the row position.
            holder.holderView.setOnClickListener(new CityDialogClickListener(this, item, 0));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new XunBangHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hanlder_city_bang, viewGroup, false));
    }


}
