package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

/**
 * Reads the same ids as AnotherHolder but keeps only four of them plus the container.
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
        // These four lookups go only into locals, so the references are dropped when the
        // constructor returns and are not exposed to callers.
        TextView content = itemView.findViewById(R.id.akContentOfHolder);
        TextView details = itemView.findViewById(R.id.akDetails);
        // This uses the picture id shared with XunResHolder, not holderPhoto as AnotherHolder
        // does.
        this.picture = itemView.findViewById(R.id.akPictureShow);
        TextView rate = itemView.findViewById(R.id.akBookRate);
        TextView likers = itemView.findViewById(R.id.holderLikers);
        this.loveText = itemView.findViewById(R.id.loveThiAk);

        this.holderView = itemView.findViewById(R.id.holderView);

    }

}
