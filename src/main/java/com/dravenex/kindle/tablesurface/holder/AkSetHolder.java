/*
 * Keeps a row's name text, box image and container view, resolved once by id in the constructor so
 * that later rebinding skips the lookups.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

public class AkSetHolder extends RecyclerView.ViewHolder {

    public final TextView name;
    public final ImageView box;
    public final View holder;

    public AkSetHolder(View itemView) {
        super(itemView);

        this.name = itemView.findViewById(R.id.akSetHolderName);
        this.box = itemView.findViewById(R.id.akSetHolderBox);
        // Stays null when the inflated layout lacks akSetHolder.
        this.holder = itemView.findViewById(R.id.akSetHolder);

    }

}
