/*
 * Caches the title, category, picture, loveText and container views of one row, found once by id
 * when the holder is built, so that rebinding only changes their contents.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

/**
 * Shares the title, category and container ids with AnotherHolder.
 */
public class ReminberHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView category;
    public final ImageView picture;
    public final TextView loveText;

    public final View holderView;

    public ReminberHolder(View itemView) {
        super(itemView);

        this.title = itemView.findViewById(R.id.holderTitle);
        this.category = itemView.findViewById(R.id.holderAkCategory);
        // XunResHolder also reads akPictureShow as its picture, but this lookup stays inside this
        // row's own views.
        this.picture = itemView.findViewById(R.id.akPictureShow);
        this.loveText = itemView.findViewById(R.id.loveThiAk);

        this.holderView = itemView.findViewById(R.id.holderView);

    }

}
