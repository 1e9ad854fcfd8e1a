/*
 * Caches seven views of one row, found by id once at construction, so that a recycled row only
 * needs its contents reset.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

/**
 * Mirrors BangHolder's ids but stores arrow instead of author.
 */
public class XunBangHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView arrow;
    public final TextView smallTag;
    public final ImageView photo;
    public final TextView likers;
    /**
     * This field is typed TextView, although BangHolder casts the view under holderBangFlag to
     * ImageView. A layout used with this holder must put a TextView under that id, or construction
     * throws ClassCastException.
     */
    public final TextView bangFlag;
    public final View holderView;

    public XunBangHolder(View itemView) {
        super(itemView);

        this.title = itemView.findViewById(R.id.holderTitle);
        this.arrow = itemView.findViewById(R.id.holderArrow);
        this.smallTag = itemView.findViewById(R.id.holderSmallTag);
        this.photo = itemView.findViewById(R.id.holderPhoto);
        this.likers = itemView.findViewById(R.id.holderLikers);
        this.bangFlag = itemView.findViewById(R.id.holderBangFlag);
        this.holderView = itemView.findViewById(R.id.holderView);

    }

}
