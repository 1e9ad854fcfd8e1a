/*
 * Caches the child views of one list row so they can be filled without repeated lookups; the
 * constructor finds each view once by id in the inflated row and keeps it in a public final field.
 */
package com.dravenex.kindle.tablesurface.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

public class AirsHolder extends RecyclerView.ViewHolder {

    public final TextView location;
    public final View author;
    public final TextView title;
    public final TextView current;
    public final TextView detail;
    public final ImageView picture;
    public final TextView topPosition;
    public final View point;

    public final View holderView;

    public AirsHolder(View itemView) {
        super(itemView);

        this.location = itemView.findViewById(R.id.airsLocal);
        this.author = itemView.findViewById(R.id.airsAuthor);
        this.title = itemView.findViewById(R.id.airsTitle);
        this.current = itemView.findViewById(R.id.airsCurrent);
        this.detail = itemView.findViewById(R.id.airsDetailAk);
        this.picture = itemView.findViewById(R.id.airsPicture);
        this.topPosition = itemView.findViewById(R.id.airsTopPosition);

        this.point = itemView.findViewById(R.id.airsPoint);

        // The container is read from the same tressHolder id that TressHolder uses, but
        // findViewById searches only this row's own hierarchy, so the two holders never reach each
        // other's views.
        this.holderView = itemView.findViewById(R.id.tressHolder);
    }

}
