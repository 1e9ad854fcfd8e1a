/*
 * Holds the name text, icon and container of one row, each resolved once by id in the constructor.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

public class SayTimeHolder extends RecyclerView.ViewHolder {

    public final TextView name;
    public final ImageView icon;
    public final View holder;

    public SayTimeHolder(View itemView) {
        super(itemView);

        this.name = itemView.findViewById(R.id.sayTimeName);
        // icon is read from sayTimeKik and cast to ImageView on assignment.
        this.icon = itemView.findViewById(R.id.sayTimeKik);
        this.holder = itemView.findViewById(R.id.sayTimeHolder);

    }

}
