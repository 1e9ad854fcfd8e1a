/*
 * Caches the name, content, scores, picture, author and container views of one row, each resolved
 * once by id so that rebinding only sets their contents.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

public class XunResHolder extends RecyclerView.ViewHolder {

    public final TextView name;
    public final TextView content;
    public final TextView scores;
    public final ImageView picture;
    public final TextView author;
    public final View holder;

    public XunResHolder(View itemView) {
        super(itemView);

        this.name = itemView.findViewById(R.id.xunResName);
        // content and picture reuse ids that AnotherHolder, TressHolder and ReminberHolder also
        // read. Each lookup stays inside this row's own views.
        this.content = itemView.findViewById(R.id.akContentOfHolder);
        this.scores = itemView.findViewById(R.id.akScores);
        this.picture = itemView.findViewById(R.id.akPictureShow);
        this.author = itemView.findViewById(R.id.akBookAuthor);
        this.holder = itemView.findViewById(R.id.akHolderView);
    }

}
