/*
 * Caches seven views of one row, found by id once when the holder is constructed.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

public class BangHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView author;
    public final TextView smallTag;
    public final ImageView photo;
    public final TextView likers;
    public final ImageView bangFlag;
    public final View holderView;

    public BangHolder(View itemView) {
        super(itemView);

        this.title = itemView.findViewById(R.id.holderTitle);
        this.author = itemView.findViewById(R.id.holderAuthor);
        this.smallTag = itemView.findViewById(R.id.holderSmallTag);
        this.photo = itemView.findViewById(R.id.holderPhoto);
        this.likers = itemView.findViewById(R.id.holderLikers);
        // This holder casts the view under holderBangFlag to ImageView, while XunBangHolder reads
        // the same id as a TextView. The two holders must therefore be built from layouts whose
        // views under that id differ in type, or construction throws ClassCastException.
        this.bangFlag = itemView.findViewById(R.id.holderBangFlag);
        this.holderView = itemView.findViewById(R.id.holderView);

    }

}
