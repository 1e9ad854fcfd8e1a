/*
 * Caches the title, two images, category, content, likers and container views of one row, each
 * found once by id so that binding a recycled row skips the lookups.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

public class TressHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final ImageView picture;
    public final ImageView selected;
    public final TextView category;
    public final TextView content;
    public final TextView likers;

    public final View holder;

    public TressHolder(View itemView) {
        super(itemView);

        this.title = itemView.findViewById(R.id.tressTit);
        this.picture = itemView.findViewById(R.id.tressPicture);
        this.selected = itemView.findViewById(R.id.tressSele);
        // category, content and likers reuse ids that AnotherHolder also looks up, so one layout
        // can carry these shared views next to this holder's own tress views.
        this.category = itemView.findViewById(R.id.holderAkCategory);
        this.content = itemView.findViewById(R.id.akContentOfHolder);
        this.likers = itemView.findViewById(R.id.holderLikers);

        // AirsHolder reads this same tressHolder id for its own container.
        this.holder = itemView.findViewById(R.id.tressHolder);
    }

}
