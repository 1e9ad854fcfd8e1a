/*
 * Opens CheckActivity for a tag, with the category name in CHECK_MD and CHECK_GEND set to true.
 * The info object is the one captured when the listener was made. The context comes from the
 * adapter's callback, which must be an UrbonCateSmFragment.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dravenex.kindle.mvp.beans.SuchSmallInfo;
import com.dravenex.kindle.tablesurface.adapter.UrbonTagAdapter;
import com.dravenex.kindle.ui.booktender.CheckActivity;
import com.dravenex.kindle.ui.lord.UrbonCateSmFragment;

public final class UrbonTagClickListener implements View.OnClickListener {
    public final UrbonTagAdapter adapter;
    public final SuchSmallInfo info;

    public UrbonTagClickListener(UrbonTagAdapter adapter, SuchSmallInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        Context context = ((UrbonCateSmFragment) adapter.callback).getContext();
        Intent intent = new Intent(context, CheckActivity.class);
        intent.putExtra("CHECK_MD", info.akCategoryNa);
        intent.putExtra("CHECK_GEND", true);
        context.startActivity(intent);
    }
}
