/*
 * Caches the title, category, content, details, photo, rate, likers and container views of one
 * row, each found once by id so that a recycled row only needs its contents reset.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

public class AnotherHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView category;
    public final TextView content;
    public final TextView details;
    public final ImageView photo;
    public final TextView rate;
    public final TextView likers;
    public final View holderView;
    public AnotherHolder(View itemView) {
        super(itemView);

        this.title = itemView.findViewById(R.id.holderTitle);
        this.category = itemView.findViewById(R.id.holderAkCategory);
        // TressHolder and XunResHolder also look up akContentOfHolder, but each lookup searches
        // only its own itemView, so the rows never share a view.
        this.content = itemView.findViewById(R.id.akContentOfHolder);
        this.details = itemView.findViewById(R.id.akDetails);
        this.photo = itemView.findViewById(R.id.holderPhoto);
        this.rate = itemView.findViewById(R.id.akBookRate);
        this.likers = itemView.findViewById(R.id.holderLikers);
        this.holderView = itemView.findViewById(R.id.holderView);
    }

}
