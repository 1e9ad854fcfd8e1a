/*
 * Finds a row's title and container once, in the constructor, for reuse on every bind.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

public class UrbonTagHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final View holder;


    public UrbonTagHolder(View itemView) {
        super(itemView);

        this.title = itemView.findViewById(R.id.urbonCateTit);
        // The container comes from urbonCateHolder1, so a layout that has only urbonCateHolder
        // leaves this field null.
        this.holder = itemView.findViewById(R.id.urbonCateHolder1);
    }

}
