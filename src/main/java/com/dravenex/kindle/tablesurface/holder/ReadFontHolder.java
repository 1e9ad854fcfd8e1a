/*
 * Finds a row's container, label, check image and second label once, when the holder is created,
 * for reuse on every bind.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

public class ReadFontHolder extends RecyclerView.ViewHolder {

    public final View holder;
    public final TextView text;
    public final ImageView check;
    public final TextView open;
    public ReadFontHolder(View itemView) {
        super(itemView);

        this.holder = itemView.findViewById(R.id.readFontHolder);
        this.text = itemView.findViewById(R.id.readFontText);
        // check is the only ImageView here. text and open are cast to TextView, so their ids must
        // name TextViews in the row layout.
        this.check = itemView.findViewById(R.id.readFontCh);
        this.open = itemView.findViewById(R.id.readFontOpen);
    }

}
