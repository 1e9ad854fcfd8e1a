/*
 * Lists CloudDetail entries for a ReadFontDialog; the constructor accepts only that type and
 * stores it as a FontSelectListener. Each row shows the entry's name and one of three states:
 * checked, downloaded, or not yet downloaded with either a progress percent or akCloudNum.
 * selectItem marks a single entry as checked and rebinds every row. Each row's
 * ReadFontClickListener gets the adapter, the position and the detail.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.tablesurface.holder.ReadFontHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.ReadFontClickListener;

import callback.FontSelectListener;

import app.dialog.ReadFontDialog;

public class ReadFontAdapter extends RecyclerView.Adapter {

    public final FontSelectListener listener;
    public List<CloudDetail> details;

    public ReadFontAdapter(ReadFontDialog listener) {
        this.listener = listener;
    }

    /**
     * Sets isChecked true only at index pos and false at every other index, so a pos outside
     * 0..size-1 unchecks everything. The rebind afterwards redraws all rows, and a null list
     * returns without notifying.
     */
    public final void selectItem(int pos) {

        if (details == null) return;

        for (int i = 0; i < details.size(); i++) {
            details.get(i).isChecked = pos == i;
        }

        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericHolder, int position) {

        ReadFontHolder holder = (ReadFontHolder) genericHolder;

        // Entries are used without a null check, so the list must not contain null.
        CloudDetail detail = details.get(position);
        holder.holder.setOnClickListener(new ReadFontClickListener(this, position, detail));
        holder.text.setText(detail.akCloudSaier);

        // The branch order gives isChecked priority over isDownload, so a checked entry shows the
        // check mark and hides the open label whatever its download flag is.
        if (detail.isChecked) {

            holder.holder.setSelected(true);
            holder.check.setVisibility(View.VISIBLE);
            holder.open.setVisibility(View.GONE);
            holder.open.setText(R.string.current_inuse);

        } else if (detail.isDownload) {

            holder.holder.setSelected(false);
            holder.check.setVisibility(View.GONE);
            holder.open.setText(R.string.download_past);
            holder.open.setVisibility(View.VISIBLE);

        } else {

            holder.holder.setSelected(false);
            holder.check.setVisibility(View.GONE);
            holder.open.setVisibility(View.VISIBLE);
            // Example: a percent of 40 shows "40%", and a percent of 0 shows akCloudNum instead.
            holder.open.setText(detail.percent != 0 ? detail.percent + "%" : detail.akCloudNum);

        }

        // This replaces the raw akCloudSaier text set above with its spokenUp form.
        holder.text.setText(ToolSpoken.spokenUp(detail.akCloudSaier));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReadFontHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_read_font, parent, false));
    }

}
