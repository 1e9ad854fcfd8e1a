/*
 * Stores the title, size, content, author, words and cover views of one row plus its container,
 * each resolved once by id so that binding a recycled row only sets their contents.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

public class CityCatHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView size;
    public final TextView content;
    public final TextView author;
    public final ImageView cover;
    public final TextView words;
    public final View item;

    public CityCatHolder(View itemView) {
        super(itemView);

        this.title = itemView.findViewById(R.id.holderRanTitle);
        this.size = itemView.findViewById(R.id.holderRanSize);
        this.content = itemView.findViewById(R.id.holderRanCon);
        this.author = itemView.findViewById(R.id.holderRanAuthor);
        this.cover = itemView.findViewById(R.id.holderRanCov);
        this.words = itemView.findViewById(R.id.holderRanWo);
        // Null if no holderRanItem view exists in the row. Because every field is final, a holder
        // can't be pointed at other views later.
        this.item = itemView.findViewById(R.id.holderRanItem);
    }

}
