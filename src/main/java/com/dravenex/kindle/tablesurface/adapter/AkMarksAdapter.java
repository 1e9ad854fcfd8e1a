/*
 * Lists AkSeeMk marks, showing for each one its chapter name, its content with all whitespace
 * removed, and a time taken from its id. All binding happens in the overload that takes payloads.
 * RecyclerView calls that overload when binding, so the two-argument version is left empty. The
 * marks list starts empty, and a null list counts as zero rows. Row clicks and icon clicks go to
 * two different listener classes, each handed this adapter and the mark.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import com.dravenex.kindle.mvp.beans.AkSeeMk;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.holder.AkMarksHolder;
import com.aksglobal.schoolkind.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listeners.AdapterItemClickListener;
import app.listeners.DialogItemClickListener;

public class AkMarksAdapter extends RecyclerView.Adapter {
    public final MarkListener listener;
    public List<AkSeeMk> marks = new ArrayList<>();

    public AkMarksAdapter(MarkListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return marks == null ? 0 : marks.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        AkMarksHolder tHolder = (AkMarksHolder) holder;
        final AkSeeMk seeMk = marks.get(position);

        // The snippet stays empty when the mark has no content, so a null getBookContent shows a
        // blank size line.
        String chapterTxt = "";
        if (seeMk.getBookContent() != null) {
            String chapter = seeMk.getBookContent();
            if (chapter != null) {
                String dest = chapter;
                // The alternative \s* matches any run of whitespace, so every space, tab and line
                // break is stripped. For example, "Ch 1\n  text" becomes "Ch1text".
                Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                Matcher m = p.matcher(dest);
                dest = m.replaceAll("");
                chapterTxt = dest;
            }
        }
        tHolder.title.setText(ToolSpoken.spokenUp(seeMk.getChapterName()));
        tHolder.size.setText(ToolSpoken.spokenUp(chapterTxt));
        // The mark id is read as epoch milliseconds for the time display; a new formatter is built
        // on each bind in the default locale.
        String headTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seeMk.getId()));
        tHolder.time.setText(headTime);
        // A tap on the row goes to AdapterItemClickListener, and a tap on the mark icon goes to
        // DialogItemClickListener. Both get this adapter, the mark and 0.
        tHolder.holder.setOnClickListener(new AdapterItemClickListener(this, seeMk, 0));
        tHolder.markIcon.setOnClickListener(new DialogItemClickListener(this, seeMk, 0));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AkMarksHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_akmarks, parent, false));
    }

    /**
     * This overload stays empty because RecyclerView binds through the payload overload above,
     * which does all the work.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * MarkListener declares no methods, so the adapter only holds it for the listener classes to
     * reach.
     */
    public interface MarkListener {
    }
}
