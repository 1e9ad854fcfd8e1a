/*
 * Keeps a row's title text and container view, each looked up once by id when the holder is
 * created.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

public class UrbonCateHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final View holder;


    public UrbonCateHolder(View itemView) {
        super(itemView);

        // Stays null if the row lacks an urbonCateTit view.
        this.title = itemView.findViewById(R.id.urbonCateTit);
        // UrbonTagHolder shares the title id but uses a different container id.
        this.holder = itemView.findViewById(R.id.urbonCateHolder);
    }

}
