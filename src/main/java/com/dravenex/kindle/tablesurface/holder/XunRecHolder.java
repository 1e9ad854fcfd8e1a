/*
 * Keeps a row's name text and container view, each looked up once by id.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

public class XunRecHolder extends RecyclerView.ViewHolder {

    public final TextView name;
    public final View holder;

    public XunRecHolder(View itemView) {
        super(itemView);

        this.name = itemView.findViewById(R.id.xunRecName);
        // Stays null if the row has no xunRecView.
        this.holder = itemView.findViewById(R.id.xunRecView);

    }

}
