/*
 * Fills grid cells inflated from holder_airs_squire with the same book data the list adapter uses,
 * but with less text. The badge gets only its background, no detail line is written, and clicks go
 * to BookLongClickListener and BookReadClickListener. Those listeners receive the position, the
 * book, this adapter and the holder. A null book list counts as zero cells.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.mylabor.Figer;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.AirsHolder;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.listeners.BookLongClickListener;
import app.listeners.BookReadClickListener;

import callbacks.AirsListener;

public class AirsSquireAdapter extends RecyclerView.Adapter {
    public final AirsListener listener;
    public List<AksBaseBook> books;

    public AirsSquireAdapter(AirsListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AirsHolder tHolder = (AirsHolder) holder;
        final AksBaseBook book = books.get(position);
        // A null entry stops binding early, so the recycled cell keeps its previous content.
        if (book == null) return;
        tHolder.title.setText(ToolSpoken.spokenUp(book.title));
        // Only the badge's visibility and background are set here. Its text and any detail view
        // keep whatever the layout or an earlier bind left in them.
        if (book.isBookNative) {
            tHolder.location.setVisibility(View.VISIBLE);
            tHolder.location.setBackgroundResource(book.isBookTxt ? R.drawable.gro_local : R.drawable.pro_word);
        } else {
            tHolder.location.setVisibility(View.GONE);
        }
        tHolder.point.setVisibility(AkBookMa.akBookIsInRoof(book) ? View.VISIBLE : View.GONE);
        tHolder.topPosition.setVisibility(book.bookHasUpdate ? View.VISIBLE : View.GONE);
        Figer.figIt(book.thumbnail, tHolder.picture);
        // Listeners are recreated on every bind so they carry the current position and book.
        tHolder.holderView.setOnLongClickListener(new BookLongClickListener(position, book, this, tHolder));
        tHolder.holderView.setOnClickListener(new BookReadClickListener(position, book, this, tHolder));
        if (book.readed) {
            // Progress is read from the stored index under novelId + "RECORD_OF", defaulting to 1,
            // and shown plus one over realSize, or over totalChapterCount when realSize is 0. For
            // example, 9 with realSize 300 shows "10/300".
            int recordIndex = AkSp.getAkSp().getInt(book.novelId + "RECORD_OF", 1);
            String readProgress = (recordIndex + 1) + "/" + (book.realSize == 0 ? book.totalChapterCount : book.realSize);
            tHolder.current.setText(String.format(DraveNex.getAppString(R.string.ak_percent_chapter), readProgress));
        } else {
            tHolder.current.setText(R.string.past_read_none);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AirsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_airs_squire, parent, false));
    }

}
