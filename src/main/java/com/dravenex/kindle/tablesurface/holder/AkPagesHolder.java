/*
 * Looks up a row's title text and its container view once, at construction, so rebinding skips the
 * search.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

public class AkPagesHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final View holder;
    public AkPagesHolder(View itemView) {
        super(itemView);

        this.title = itemView.findViewById(R.id.akPagesTit);
        // Stays null if the row has no akPagesHolder view.
        this.holder = itemView.findViewById(R.id.akPagesHolder);

    }

}
