/*
 * Keeps two image views and the container of one row, each looked up once by id in the
 * constructor.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

public class ReadThemeHolder extends RecyclerView.ViewHolder {

    public final ImageView bottomImage;
    public final ImageView outImage;
    public final View holder;

    public ReadThemeHolder(View itemView) {
        super(itemView);

        this.bottomImage = itemView.findViewById(R.id.readThemeBtm);
        this.outImage = itemView.findViewById(R.id.readThemeOut);
        // Null if the row has no readThemeHolder view.
        this.holder = itemView.findViewById(R.id.readThemeHolder);
    }

}
