/*
 * Binds a list of books to rows inflated from holder_airs, one book per position. For each row it
 * sets the title, a local-file badge, a detail line, two marker icons, the cover image and a
 * reading-progress line. The book list is a public field that nothing in this class sets, and a
 * null list counts as zero rows. Click and long-click handling goes to listener objects built on
 * each bind. Each listener gets the position, the book, this adapter and the holder, and the
 * adapter keeps the AirsListener callback where they can reach it.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.text.TextUtils;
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

import app.listeners.AirsClickListener;
import app.listeners.AirsLongClickListener;

import callbacks.AirsListener;

public class AirsAdapter extends RecyclerView.Adapter {
    public final AirsListener callback;
    public List<AksBaseBook> books;

    public AirsAdapter(AirsListener listener) {
        this.callback = listener;
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AirsHolder tHolder = (AirsHolder) holder;
        final AksBaseBook book = books.get(position);
        // The method returns before touching any view, so a null entry leaves the recycled holder
        // showing whatever it was last bound to.
        if (book == null) return;
        tHolder.title.setText(ToolSpoken.spokenUp(book.title));
        // Local books show a TXT or EPUB badge and a fixed detail line; other books use the
        // description first, then the newest chapter name, else an empty line.
        if (book.isBookNative) {
            tHolder.location.setVisibility(View.VISIBLE);
            tHolder.location.setBackgroundResource(book.isBookTxt ? R.drawable.gro_local : R.drawable.pro_word);
            tHolder.location.setText(book.isBookTxt ? "TXT" : "EPUB");
            tHolder.detail.setText(DraveNex.getAppString(R.string.ak_phone_books));
        } else {
            tHolder.location.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(book.description)) {
                tHolder.detail.setText(ToolSpoken.spokenUp(book.description.trim()));
            } else if (book.newestChapter != null && !TextUtils.isEmpty(book.newestChapter.chapterName)) {
                tHolder.detail.setText(ToolSpoken.spokenUp(book.newestChapter.chapterName.trim()));
            } else {
                tHolder.detail.setText("");
            }
        }
        // The point marker shows only when AkBookMa.akBookIsInRoof accepts the book, and
        // topPosition shows only when bookHasUpdate is set; both are reset to GONE otherwise so
        // recycled rows do not keep old markers.
        tHolder.point.setVisibility(AkBookMa.akBookIsInRoof(book) ? View.VISIBLE : View.GONE);
        tHolder.topPosition.setVisibility(book.bookHasUpdate ? View.VISIBLE : View.GONE);
        Figer.figIt(book.thumbnail, tHolder.picture);
        // New listeners are built on every bind, so each one carries the position and book of the
        // row as it was last bound.
        tHolder.holderView.setOnLongClickListener(new AirsLongClickListener(position, book, this, tHolder));
        tHolder.holderView.setOnClickListener(new AirsClickListener(position, book, this, tHolder));
        if (book.readed) {
            // The saved index is stored under the key novelId + "RECORD_OF" and defaults to 1. It
            // is shown one higher, over realSize, or over totalChapterCount when realSize is 0.
            // Example: stored 4, realSize 0 and totalChapterCount 120 give "5/120", which is then
            // formatted into ak_percent_chapter.
            int recordIndex = AkSp.getAkSp().getInt(book.novelId + "RECORD_OF", 1);
            String readProgress = (recordIndex + 1) + "/" + (book.realSize == 0 ? book.totalChapterCount : book.realSize);
            tHolder.current.setText(String.format(DraveNex.getAppString(R.string.ak_percent_chapter), readProgress));
        } else {
            // Books not marked as read show the past_read_none text instead of a progress
            // fraction.
            tHolder.current.setText(R.string.past_read_none);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AirsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_airs, parent, false));
    }

}
