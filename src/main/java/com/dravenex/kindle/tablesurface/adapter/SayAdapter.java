/*
 * Lists CloudDetail entries in holder_say rows, each in one of three states: the checked entry, a
 * downloaded entry, or an entry not yet downloaded that shows progress or its akCloudNum.
 * selectPosition is the only method here that rewrites those flags, and it redraws every row
 * afterwards. Row taps go to a SayClickListener given this adapter, the row position and the
 * entry, and the FontSelectListener is kept in the public callback field.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.tablesurface.holder.ReadFontHolder;
import com.aksglobal.schoolkind.R;

import java.io.File;
import java.util.List;

import app.listeners.SayClickListener;

import callback.FontSelectListener;

public class SayAdapter extends RecyclerView.Adapter {
	public List<CloudDetail> details;
	public final FontSelectListener callback;

	public SayAdapter(final FontSelectListener callback) {
		this.callback = callback;
	}

	/**
	 * to select your position.
	 *
	 * @param position the position.
	 */
	public final void selectPosition(final int position) {
		// A null list makes this a no-op; a position outside the list leaves every entry
		// unchecked, e.g. position -1 clears all marks.
		if (details == null) return;
		for (int i = 0; i < details.size(); i++) {
			final CloudDetail detail = details.get(i);
			detail.isChecked = position == i;

			// The file system is checked for every entry on each call, so a file written or
			// deleted since then is only noticed on the next selectPosition, not on a plain
			// rebind.
			detail.isDownload = new File(detail.desPath).exists();
		}
		// A full refresh is used because the checked mark may have moved between any two rows.
		notifyDataSetChanged();
	}

	@Override
	public final int getItemCount() {
		return details == null ? 0 : details.size();
	}

	@Override
	@NonNull
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
		final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_say, parent, false);
		return new ReadFontHolder(v);
	}

	@Override
	public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
		final ReadFontHolder fontHolder = (ReadFontHolder) holder;
		final CloudDetail detail = details.get(position);
		fontHolder.holder.setOnClickListener(new SayClickListener(this, position, detail));
		final TextView text = fontHolder.text;
		text.setText(detail.akCloudSaier);

		final ImageView check = fontHolder.check;
		final TextView open = fontHolder.open;
		final View holderView = fontHolder.holder;
		// Checked wins over downloaded: a checked entry shows the check mark and hides the open
		// label even when its file exists.
		if (detail.isChecked) {
			holderView.setSelected(true);
			open.setVisibility(View.GONE);
			check.setVisibility(View.VISIBLE);
			open.setText(R.string.current_inuse);
		} else if (detail.isDownload) {
			holderView.setSelected(false);
			open.setVisibility(View.VISIBLE);
			check.setVisibility(View.GONE);
			open.setText(R.string.download_past);
		} else {
			holderView.setSelected(false);
			open.setVisibility(View.VISIBLE);
			check.setVisibility(View.GONE);
			final int percent = detail.percent;
			// A percent of 0 shows akCloudNum instead of "0%"; e.g. percent 35 shows "35%".
			open.setText(percent == 0 ? detail.akCloudNum : percent + "%");
		}
		text.setText(ToolSpoken.spokenUp(detail.akCloudSaier));
	}
}
