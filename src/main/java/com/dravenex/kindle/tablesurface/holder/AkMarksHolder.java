/*
 * Holds the title, time, icon, size and container views of one row, each looked up once when the
 * holder is created.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

public class AkMarksHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView time;
    public final ImageView markIcon;
    public final TextView size;
    public final View holder;

    public AkMarksHolder(View itemView) {
        super(itemView);

        this.title = itemView.findViewById(R.id.akMarksTit);
        this.time = itemView.findViewById(R.id.akMarksTime);
        // The generic findViewById result is cast to ImageView on assignment, so any other view
        // type under akMarksDe throws ClassCastException here.
        this.markIcon = itemView.findViewById(R.id.akMarksDe);
        this.size = itemView.findViewById(R.id.akMarksSize);

        this.holder = itemView.findViewById(R.id.akMarksHolder);

    }

}
