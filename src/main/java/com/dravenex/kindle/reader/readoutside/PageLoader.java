package com.dravenex.kindle.reader.readoutside;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.GenCharCon;
import com.dravenex.kindle.mylabor.BarDetail;
import com.dravenex.kindle.mylabor.HttpGlobal;
import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.reader.readdraw.AkTouch;
import com.dravenex.kindle.reader.readtone.TtsSpeaker;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.kindle.reader.ChapterFiles;
import app.kindle.reader.ReaderSettings;
import app.kindle.reader.TextUtil;
import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.SpineReference;
import nl.siegmann.epublib.domain.TOCReference;
import nl.siegmann.epublib.epub.EpubReader;
import text.TextBlock;
import text.WordBox;

/**
 * The reading engine of one open book. It keeps the previous, current and next chapter, loads
 * their text (the chapter files on disk, else /chapter/detail; a local TXT or EPUB file for native
 * books), lays each chapter out into pages with the reader's paints, draws pages into the
 * animation's buffers, and moves the reading position as pages are turned.
 */
public final class PageLoader {

    /** The screen that reads with this loader. */
    public interface Callback {
        /**
         * A null list is treated as empty.
         */
        List<AkBookCharIt> getChapterList();

        /** The current chapter changed; called before the page of the new chapter is reported. */
        void onChapterSelected(int chapter);

        void onPageChanged(int chapter, int page);

        /** The chapters of a native book, as read from its file. */
        void setChapters(List<AkBookCharIt> chapters);

        /** A chapter finished loading; chapterCount is the length of the chapter list. */
        default void updateSeekBar(int chapterCount) {
        }

        /** The current page can be read aloud now (the listening window starts speaking). */
        default void tryStartSay() {
        }
    }

    /** The place of one chapter around the reading position: previous, current or next. */
    public static final class ChapterSlot {
        public PageExhibit exhibit;
    }

    /** Page index that stands for the last page of a chapter not laid out yet. */
    private static final int LAST_PAGE = Integer.MAX_VALUE;
    /** Native books: the longest run of text kept as one chapter. */
    private static final int CHAPTER_LIMIT = 20000;
    /**
     * Matches a whole heading line, optionally after blanks or U+3000; MULTILINE makes ^ and $
     * work per line.
     */
    private static final Pattern CHAPTER_HEAD = Pattern.compile(
            "^[ \\t\\u3000]*(第[0-9０-９零〇一二两三四五六七八九十百千万]+[章节回卷集部篇].*|chapter\\s*\\d+.*)$",
            Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);

    public final Context context;
    public final AkReadView readView;
    public final Callback callback;
    public final ReaderSettings settings = ReaderSettings.getInstance();
    public AksBaseBook book;
    public AkTouch.Mode pageMode;
    public int chapterIndex, pageIndex;
    public int viewWidth, viewHeight;
    public long lastTurnTime;

    /**
     * Layout in px. The text area starts marginWidth in from the sides and marginHeight down from
     * the top; its own y runs from 0 (contentTop is the padding above the first line) to lineHeight.
     * Titles advance by lineGap and end with paragraphGap; text lines advance by lineSpace, the last
     * line of a paragraph by paragraphSpace.
     */
    public int marginWidth, marginHeight, contentWidth, textAreaWidth;
    /**
     * lineHeight is the text area's height, not one line's.
     */
    public float lineHeight, contentTop, textLeft, lineGap, paragraphGap, lineSpace, paragraphSpace;
    /** Titles, text, and the end-of-chapter line of the scroll mode. */
    public final TextPaint bodyPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint footerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /** Scroll mode: how far the current page is scrolled, its first visible line, the end hold. */
    public float scrollOffset;
    public int anchorIndex;
    public boolean carryOver;
    /** The paragraph being spoken, -1 for none. */
    public int highlightIndex = -1;
    /** EPUB cover, shown under the title of the first page. */
    public Bitmap imageBitmap;

    private final ChapterSlot prevSlot = new ChapterSlot(), curSlot = new ChapterSlot(), nextSlot = new ChapterSlot();
    private int pendingChapter, pendingPage;
    private int battery = 100;
    private String time = "";
    private boolean opened, closed;
    /** Native books: the whole text, which the chapters' start and end index. */
    private String localText;
    private String typefacePath;
    private Typeface typeface = Typeface.DEFAULT;

    PageLoader(Context context, AkReadView readView, AksBaseBook book, Callback callback) {
        this.context = context;
        this.readView = readView;
        this.book = book;
        this.callback = callback;
        pageMode = AkTouch.Mode.getPageMode(settings.typeSkin);
        // Saved position; it is only clamped to the chapter list in skipToPage.
        chapterIndex = book.getCurrChar();
        pageIndex = book.getCurrPage();
        bodyPaint.setTextAlign(Paint.Align.CENTER);
        bodyPaint.setFakeBoldText(true);
        footerPaint.setTextAlign(Paint.Align.CENTER);
        time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    public ChapterSlot currentHolder() {
        return curSlot;
    }

    public ChapterSlot nextHolder() {
        return nextSlot;
    }

    /**
     * Lays the pages out for the view's size and opens the book at its saved position the first
     * time; later calls (a new size) lay the loaded chapters out again. Does nothing until the
     * view has a size.
     */
    public void prepareDisplay() {
        viewWidth = readView.getWidth();
        viewHeight = readView.getHeight();
        if (viewWidth == 0 || viewHeight == 0) return;
        updateLayout();
        // The animation must exist before skipToPage, which only records the position while
        // pageAnim is null.
        readView.setPageMode(pageMode, viewWidth, viewHeight);
        if (opened) {
            reloadPages();
            skipToPage(chapterIndex, pageIndex);
        } else {
            opened = true;
            if (book.isBookNative) {
                // Paints the loading tip (no chapter yet) while the file is parsed in the
                // background.
                drawCurrent();
                openLocalBook();
            } else {
                skipToPage(chapterIndex, pageIndex);
            }
        }
    }

    /** Measures the page areas again from the view size and the reader settings. */
    public void updateLayout() {
        marginWidth = BarDetail.dp2Px(15);
        marginHeight = BarDetail.dp2Px(28);
        contentWidth = viewWidth;
        textAreaWidth = viewWidth - marginWidth * 2;
        textLeft = marginWidth;
        // e.g. a 1920 px view with a 84 px margin leaves 1752 px for text.
        lineHeight = viewHeight - marginHeight * 2;
        resetPaints();
    }

    /** Applies the font size, spacing, typeface and text colour of the settings to the paints. */
    public void resetPaints() {
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, settings.fontSize,
                context.getResources().getDisplayMetrics());
        float titleSize = size * 1.2f;
        String path = settings.backgroundPattern;
        // The typeface file is reloaded only when the path in settings.backgroundPattern changes;
        // a missing file falls back to the default.
        if (!TextUtils.equals(path, typefacePath)) {
            typefacePath = path;
            typeface = !TextUtils.isEmpty(path) && new File(path).isFile() ? Typeface.createFromFile(path) : Typeface.DEFAULT;
        }
        for (TextPaint paint : new TextPaint[]{bodyPaint, textPaint, footerPaint, tipPaint}) {
            paint.setTypeface(typeface);
            paint.setColor(settings.textColor);
        }
        textPaint.setTextSize(size);
        bodyPaint.setTextSize(titleSize);
        footerPaint.setTextSize(size * 0.8f);
        tipPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        // e.g. a 40 px font at paperScale 1: interval 16, lineSpace 56, paragraphSpace 72, lineGap
        // 64, paragraphGap 88, contentTop 20.
        float interval = size * 0.4f * settings.paperScale;
        lineSpace = size + interval;
        paragraphSpace = lineSpace + interval;
        lineGap = titleSize + interval;
        paragraphGap = titleSize + size;
        contentTop = size * 0.5f;
    }

    /** Lays the loaded chapters out again, keeping the first character of the current page. */
    public void reloadPages() {
        for (ChapterSlot slot : new ChapterSlot[]{prevSlot, curSlot, nextSlot}) {
            PageExhibit ex = slot.exhibit;
            if (ex == null || ex.status != PageExhibit.Status.FINISH) continue;
            // e.g. with pages of 300 and 280 chars and pageIndex 2, first is 580, so the new page
            // is the one holding character 580.
            int first = slot == curSlot && pageIndex > 0 ? ex.charsBefore(pageIndex - 1) : 0;
            layout(ex);
            if (slot == curSlot) pageIndex = ex.pageAt(first);
        }
    }

    public void skipToPage(int chapter, int page) {
        List<AkBookCharIt> chapters = chapters();
        // Without chapters or an animation, the position is only stored for the later open.
        if (chapters.isEmpty() || readView.pageAnim == null) {
            chapterIndex = chapter;
            pageIndex = page;
            return;
        }
        chapter = Math.max(0, Math.min(chapter, chapters.size() - 1));
        boolean newChapter = curSlot.exhibit == null || curSlot.exhibit.chapterIndex != chapter;
        chapterIndex = chapter;
        pageIndex = Math.max(0, page);
        scrollOffset = 0;
        carryOver = false;
        // This is the point from which AkReadView accepts touches.
        readView.hasLayout = true;
        arrange();
        // The chapter is reported before clampPage and the page report, as Callback promises.
        if (newChapter) callback.onChapterSelected(chapterIndex);
        clampPage();
        drawCurrent();
        notifyPageChanged(AkTouch.Direction.NONE);
    }

    /** The chapter list changed, or a chapter was opened: loads what is missing or failed. */
    public void refreshChapter() {
        if (chapters().isEmpty() || readView.pageAnim == null) return;
        PageExhibit before = curSlot.exhibit;
        arrange();
        if (curSlot.exhibit != before) drawCurrent();
    }

    public void prevChapter() {
        if (chapterIndex > 0) skipToPage(chapterIndex - 1, 0);
    }

    public void nextChapter() {
        if (chapterIndex < chapters().size() - 1) skipToPage(chapterIndex + 1, 0);
    }

    /** Turns to the next page with the page animation. */
    public void nextPage() {
        readView.startPageAnim(AkTouch.Direction.NEXT);
        lastTurnTime = System.currentTimeMillis();
    }

    /** Draws the previous page into the previous buffer; false on the book's first page. */
    public boolean hasPrev() {
        PageExhibit cur = curSlot.exhibit;
        // Inside a laid-out chapter, step back one page; otherwise go to the previous chapter's
        // last page.
        if (cur != null && cur.status == PageExhibit.Status.FINISH && pageIndex > 0) {
            pend(chapterIndex, pageIndex - 1);
        } else if (chapterIndex > 0) {
            pend(chapterIndex - 1, LAST_PAGE);
        } else {
            return false;
        }
        // Only pends the target; onPageTurned makes it current when the animation completes.
        drawPage(readView.pageAnim.getBitmap(-1), pendingChapter, pendingPage);
        return true;
    }

    /** Draws the next page into the next buffer; false on the book's last page. */
    public boolean hasNext() {
        PageExhibit cur = curSlot.exhibit;
        // A chapter still loading, empty or failed counts as having no more pages, so the turn
        // goes to the next chapter.
        if (cur != null && cur.status == PageExhibit.Status.FINISH && pageIndex < cur.blockCount() - 1) {
            pend(chapterIndex, pageIndex + 1);
        } else if (chapterIndex < chapters().size() - 1) {
            pend(chapterIndex + 1, 0);
        } else {
            return false;
        }
        drawPage(readView.pageAnim.getBitmap(1), pendingChapter, pendingPage);
        return true;
    }

    /** A page turn finished: the page drawn by hasPrev or hasNext becomes the current one. */
    public void onPageTurned(AkTouch.Direction direction) {
        // The page pended by the last hasPrev or hasNext becomes current.
        moveToPending();
        drawCurrent();
        notifyPageChanged(direction);
    }

    /** Scroll mode: moves the position one page forward (step &gt; 0) or back. */
    public void turnPages(int step) {
        PageExhibit cur = curSlot.exhibit;
        boolean laidOut = cur != null && cur.status == PageExhibit.Status.FINISH;
        if (step > 0) {
            // Going forward needs the current chapter laid out; going back does not.
            if (laidOut && pageIndex < cur.blockCount() - 1) pend(chapterIndex, pageIndex + 1);
            else if (laidOut && chapterIndex < chapters().size() - 1) pend(chapterIndex + 1, 0);
            else return;
        } else {
            if (laidOut && pageIndex > 0) pend(chapterIndex, pageIndex - 1);
            else if (chapterIndex > 0) pend(chapterIndex - 1, LAST_PAGE);
            else return;
        }
        moveToPending();
    }

    /** Reports the current page once its chapter is ready; a real turn also ends the flip. */
    public void notifyPageChanged(AkTouch.Direction direction) {
        PageExhibit ex = curSlot.exhibit;
        // Nothing is reported while loading; onLoaded reports the page once the text is in.
        if (ex == null || ex.status == PageExhibit.Status.LOADING) return;
        callback.onPageChanged(chapterIndex, pageIndex);
        // Only real turns end the flip; jumps and loads pass NONE.
        if (direction != AkTouch.Direction.NONE && readView.touchListener != null) {
            readView.touchListener.onPageFlipEnd();
        }
    }

    public void refreshDisplay() {
        resetPaints();
        drawCurrent();
    }

    /** Returns false, drawing nothing, when the level is the one already shown. */
    public boolean updateBattery(int level) {
        // Same level: no redraw.
        if (level == battery) return false;
        battery = level;
        drawCurrent();
        return true;
    }

    public void updateTime() {
        time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        drawCurrent();
    }

    public PageExhibit.Status getPageStatus() {
        return curSlot.exhibit == null ? PageExhibit.Status.LOADING : curSlot.exhibit.status;
    }

    /** The text of the current page, title lines included; null until the chapter is laid out. */
    public String getPageText() {
        PageExhibit ex = curSlot.exhibit;
        if (ex == null || ex.status != PageExhibit.Status.FINISH) return null;
        StringBuilder text = new StringBuilder();
        // On page 0 the title lines come first.
        for (String line : ex.blockAt(pageIndex).texts) text.append(line);
        return text.toString();
    }

    /** Marks the paragraph of the charPos-th character (from 1) of getPageText() as spoken. */
    public void highlightParagraph(int charPos) {
        PageExhibit ex = curSlot.exhibit;
        if (ex == null || ex.status != PageExhibit.Status.FINISH) return;
        // Adds the characters of earlier pages to make the position chapter-wide, as lineIndexAt
        // expects.
        highlightIndex = ex.lineIndexAt(charPos + (pageIndex > 0 ? ex.charsBefore(pageIndex - 1) : 0));
        drawCurrent();
    }

    public void clearHighlight() {
        highlightIndex = -1;
    }

    /** Forgets the loaded chapters and the position, before another book is loaded. */
    public void resetState() {
        chapterIndex = 0;
        pageIndex = 0;
        scrollOffset = 0;
        carryOver = false;
        highlightIndex = -1;
        // The slots are emptied, so the next skipToPage loads everything afresh.
        prevSlot.exhibit = curSlot.exhibit = nextSlot.exhibit = null;
        readView.hasLayout = false;
    }

    public void closeBook() {
        // From here on, background results for this loader are dropped.
        closed = true;
        resetState();
        localText = null;
        imageBitmap = null;
    }

    // ---- scroll-mode drawing helpers (ScrollTouch) and page drawing ----

    /** The height the given page takes in the scroll mode, as ScrollTouch draws it. */
    public float measureLineStep(PageExhibit ex, int page) {
        // Must add up the same advances as drawBlock and layout, or scrolled pages drift apart.
        if (ex == null || ex.status != PageExhibit.Status.FINISH) return 0;
        TextBlock block = ex.blockAt(page);
        float height = 0;
        for (int i = 0; i < block.startIndex; i++) height += i == block.startIndex - 1 ? paragraphGap : lineGap;
        // The cover sits only on the first page of chapter 0, with a 20 px gap, as in drawBlock.
        if (block.pageIndex == 0 && ex.chapterIndex == 0 && imageBitmap != null) height += imageBitmap.getHeight() + 20;
        for (int i = block.startIndex; i < block.lineCount(); i++) {
            height += block.textAt(i).endsWith("\n") ? paragraphSpace : lineSpace;
        }
        // The last page gets extra room for the end-of-chapter line.
        if (block.pageIndex == ex.blockCount() - 1) height += paragraphSpace * 3 + 60;
        return height;
    }

    /** Paints the page background and the header (chapter) and footer (battery, time, page). */
    public void drawBackground(Canvas canvas, PageExhibit ex, TextBlock block) {
        if (!settings.solidBackground && settings.themeBgBitmap != null) {
            canvas.drawBitmap(settings.themeBgBitmap, null, new Rect(0, 0, viewWidth, viewHeight), null);
        } else {
            canvas.drawColor(settings.bgColor);
        }
        Paint.FontMetrics fm = tipPaint.getFontMetrics();
        float tipHeight = fm.descent - fm.ascent;
        // Centres the tip text in the top margin; bottom uses the same offset in the bottom
        // margin.
        float top = (marginHeight - tipHeight) / 2 - fm.ascent;
        float bottom = viewHeight - marginHeight + top;
        tipPaint.setTextAlign(Paint.Align.LEFT);
        if (ex != null) {
            canvas.drawText(TextUtils.ellipsize(ex.title, tipPaint, textAreaWidth, TextUtils.TruncateAt.END).toString(),
                    marginWidth, top, tipPaint);
        }
        // battery: an outline with a knob, filled to the level
        float batteryWidth = tipHeight * 1.8f, knob = tipHeight * 0.15f;
        RectF outline = new RectF(marginWidth, bottom + fm.ascent + 1, marginWidth + batteryWidth, bottom + fm.descent - 1);
        tipPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(outline, tipPaint);
        tipPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(outline.right, outline.centerY() - knob * 2, outline.right + knob, outline.centerY() + knob * 2, tipPaint);
        // The level is clamped to 0..100; e.g. a 40 px outline at 50% fills (40 - 4) * 0.5 = 18
        // px.
        canvas.drawRect(outline.left + 2, outline.top + 2,
                outline.left + 2 + (outline.width() - 4) * Math.max(0, Math.min(battery, 100)) / 100f, outline.bottom - 2, tipPaint);
        canvas.drawText(time, outline.right + knob + BarDetail.dp2Px(6), bottom, tipPaint);
        if (block != null) {
            tipPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText((block.pageIndex + 1) + "/" + ex.blockCount(), viewWidth - marginWidth, bottom, tipPaint);
        }
    }

    /** The message shown for a chapter that is not laid out, in lines that fit the text width. */
    public List<String> linesOf(PageExhibit ex) {
        String tip = (ex == null ? PageExhibit.Status.LOADING : ex.status).tip;
        return breakLines(tip, bodyPaint);
    }

    /** Draws message lines centred in a page whose top is offset above y 0 of the text area. */
    public void drawLines(Canvas canvas, List<String> lines, float offset) {
        bodyPaint.setColor(settings.textColor);
        // Centres the lines in the text area's height; ascent is negative, so subtracting it moves
        // to the first baseline.
        float y = (lineHeight - lines.size() * lineGap) / 2 - bodyPaint.ascent() - offset;
        for (String line : lines) {
            canvas.drawText(line, contentWidth / 2f, y, bodyPaint);
            y += lineGap;
        }
    }

    /** Draws the cover image centred, in place of a line whose baseline is at y. */
    public void drawImage(Canvas canvas, float y) {
        if (imageBitmap == null) return;
        // Adding the (negative) ascent puts the image top where the line's glyph tops would be.
        canvas.drawBitmap(imageBitmap, (contentWidth - imageBitmap.getWidth()) / 2f, y + textPaint.ascent(), null);
    }

    /**
     * Draws a line character by character, spreading the space left in the text width evenly
     * between the characters; the line's character boxes take the widths as drawn.
     */
    public void drawJustifiedLine(Canvas canvas, String text, float width, TextPaint paint, float y, int line,
                                  List<TextBlock.Line> lines) {
        // e.g. 11 chars 290 px wide in a 300 px area get 1 px after each char. Never negative, so
        // an overlong line is not squeezed.
        float gap = text.length() > 1 ? Math.max(0, (textAreaWidth - width) / (text.length() - 1)) : 0;
        List<WordBox> words = lines == null ? null : lines.get(line).words;
        float x = textLeft;
        for (int i = 0; i < text.length(); i++) {
            String ch = text.substring(i, i + 1);
            float advance = paint.measureText(ch) + gap;
            canvas.drawText(ch, x, y, paint);
            // Updates the widths of the line's character boxes to the spaced-out advances.
            if (words != null && i < words.size()) words.get(i).width = advance;
            x += advance;
        }
    }

    /** Whether the line (its newline aside) ends with a CJK ideograph. */
    public static boolean endsWithCjk(String text) {
        String s = text.endsWith("\n") ? text.substring(0, text.length() - 1) : text;
        // codePointBefore reads a whole surrogate pair, so ideographs outside the BMP count.
        return !s.isEmpty() && Character.UnicodeScript.of(s.codePointBefore(s.length())) == Character.UnicodeScript.HAN;
    }

    private void drawCurrent() {
        if (readView.pageAnim == null) return;
        // The current buffer is redrawn only when the animation's canFlip returns true; the view
        // is invalidated either way.
        if (readView.pageAnim.canFlip()) drawPage(readView.pageAnim.getBitmap(0), chapterIndex, pageIndex);
        readView.postInvalidate();
    }

    private void drawPage(Bitmap bitmap, int chapter, int page) {
        PageExhibit ex = exhibitOf(chapter);
        TextBlock block = ex != null && ex.status == PageExhibit.Status.FINISH ? ex.blockAt(page) : null;
        Canvas canvas = new Canvas(bitmap);
        drawBackground(canvas, ex, block);
        canvas.save();
        canvas.translate(0, marginHeight);
        if (block != null) drawBlock(canvas, ex, block);
        else drawLines(canvas, linesOf(ex), 0);
        canvas.restore();
    }

    /** Draws a page's lines; the paragraph being spoken is drawn in the highlight colour. */
    private void drawBlock(Canvas canvas, PageExhibit ex, TextBlock block) {
        int highlight = context.getResources().getColor(R.color.ak_draw_F0535A);
        // before is the chapter offset of this page; read counts through the end of the line being
        // drawn.
        int before = block.pageIndex == 0 ? 0 : ex.charsBefore(block.pageIndex - 1), read = 0;
        float y = contentTop - textPaint.ascent();
        for (int i = 0; i < block.lineCount(); i++) {
            String text = block.textAt(i);
            read += text.length();
            // A line is coloured by the paragraph of its last character.
            boolean spoken = TtsSpeaker.playing && highlightIndex == ex.lineIndexAt(before + read);
            if (i < block.startIndex) {
                bodyPaint.setColor(spoken ? highlight : settings.textColor);
                canvas.drawText(text, contentWidth / 2f, y, bodyPaint);
                y += i == block.startIndex - 1 ? paragraphGap : lineGap;
                // Same 20 px cover spacing as layout and measureLineStep.
                if (i == block.startIndex - 1 && block.pageIndex == 0 && ex.chapterIndex == 0 && imageBitmap != null) {
                    drawImage(canvas, y);
                    y += imageBitmap.getHeight() + 20;
                }
            } else {
                textPaint.setColor(spoken ? highlight : settings.textColor);
                // A paragraph's last line (ending "\n") is left-aligned, not justified.
                if (text.endsWith("\n")) canvas.drawText(text, 0, text.length() - 1, textLeft, y, textPaint);
                else drawJustifiedLine(canvas, text, textPaint.measureText(text), textPaint, y, i, block.lines);
                y += text.endsWith("\n") ? paragraphSpace : lineSpace;
            }
        }
    }

    // ---- chapters ----

    private List<AkBookCharIt> chapters() {
        List<AkBookCharIt> list = callback.getChapterList();
        return list == null ? Collections.<AkBookCharIt>emptyList() : list;
    }

    private void pend(int chapter, int page) {
        pendingChapter = chapter;
        pendingPage = page;
    }

    private void moveToPending() {
        // The slots are rearranged only when the chapter changes; a page move inside a chapter
        // keeps them.
        boolean newChapter = pendingChapter != chapterIndex;
        chapterIndex = pendingChapter;
        pageIndex = pendingPage;
        if (newChapter) {
            arrange();
            callback.onChapterSelected(chapterIndex);
        }
        clampPage();
    }

    private void clampPage() {
        PageExhibit ex = curSlot.exhibit;
        // A loading chapter keeps the pending page, e.g. LAST_PAGE, until onLoaded clamps it.
        // ERROR or EMPTY have no pages, so they clamp to 0.
        if (ex != null && ex.status != PageExhibit.Status.LOADING) {
            pageIndex = Math.max(0, Math.min(pageIndex, ex.blockCount() - 1));
        }
    }

    private PageExhibit exhibitOf(int chapter) {
        for (ChapterSlot slot : new ChapterSlot[]{curSlot, nextSlot, prevSlot}) {
            if (slot.exhibit != null && slot.exhibit.chapterIndex == chapter) return slot.exhibit;
        }
        return null;
    }

    /**
     * Fills the three slots around chapterIndex, keeping the chapters already loaded and loading
     * the missing or failed ones.
     */
    private void arrange() {
        // Exhibits are taken from any old slot, so a move by one chapter reuses two of them.
        PageExhibit[] loaded = {prevSlot.exhibit, curSlot.exhibit, nextSlot.exhibit};
        ChapterSlot[] slots = {prevSlot, curSlot, nextSlot};
        int count = chapters().size();
        for (int i = 0; i < slots.length; i++) {
            int chapter = chapterIndex - 1 + i;
            PageExhibit found = null;
            for (PageExhibit ex : loaded) {
                // ERROR exhibits are skipped so that chapter is loaded again.
                if (ex != null && ex.chapterIndex == chapter && ex.status != PageExhibit.Status.ERROR) found = ex;
            }
            // Chapters outside the list leave their slot null; those no longer around chapterIndex
            // are dropped.
            slots[i].exhibit = found != null ? found : chapter >= 0 && chapter < count ? load(chapter) : null;
        }
    }

    /** Starts loading a chapter's text in the background; the exhibit is LOADING until then. */
    private PageExhibit load(int chapter) {
        PageExhibit ex = new PageExhibit(chapter);
        AkBookCharIt item = chapters().get(chapter);
        ex.title = ToolSpoken.spokenUp(item.getDurChapterName());
        Threader.runInBackground(() -> {
            String text = null;
            boolean failed = false;
            try {
                text = readChapter(item);
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            String content = text;
            boolean error = failed;
            // The result is applied on the main thread, where slots and paints are used.
            Threader.runOnMain(() -> onLoaded(ex, content, error));
        });
        return ex;
    }

    private String readChapter(AkBookCharIt item) throws IOException {
        if (book.isBookNative) {
            // Native chapters are ranges of localText set by parseLocal.
            return localText.substring((int) (long) item.getStart(), (int) (long) item.getEnd());
        }
        String text = ChapterFiles.readChapter(item);
        // Cached chapter file first; otherwise a blocking network call (this runs in the
        // background) whose text is saved for next time.
        if (text != null) return text;
        GenCharCon gen = HttpGlobal.getHttpGlobal().borneInfoCharSee(book.novelId, item.chapterId).blockingFirst();
        text = gen.data.getDurChapterContent();
        ChapterFiles.saveChapter(item.getChapterId(), item.getCurrentIndex(), item.getDurChapterName(), text);
        return text;
    }

    private void onLoaded(PageExhibit ex, String text, boolean failed) {
        // A loader closed meanwhile ignores the result.
        if (closed) return;
        ex.content = text == null ? null : ToolSpoken.spokenUp(text);
        if (failed) ex.status = PageExhibit.Status.ERROR;
        else if (ex.content == null || ex.content.trim().isEmpty()) ex.status = PageExhibit.Status.EMPTY;
        else {
            // Pages are built before the status turns FINISH; readers check FINISH before they
            // touch the blocks.
            layout(ex);
            ex.status = PageExhibit.Status.FINISH;
        }
        if (ex == curSlot.exhibit) {
            clampPage();
            drawCurrent();
            notifyPageChanged(AkTouch.Direction.NONE);
            callback.updateSeekBar(chapters().size());
            callback.tryStartSay();
        } else {
            readView.postInvalidate();
        }
    }

    /**
     * Breaks the title and the paragraphs into lines of the text width and fills pages of the
     * text area's height. Paragraphs are indented and end with "\n".
     */
    private void layout(PageExhibit ex) {
        ex.clearLayout();
        // top is the first baseline and bottom the lowest baseline whose descent still fits in the
        // text area.
        float top = contentTop - textPaint.ascent();
        float bottom = lineHeight - textPaint.descent();
        float y = top;
        TextBlock block = ex.newBlock();
        List<String> title = breakLines(ex.title, bodyPaint);
        for (int i = 0; i < title.size(); i++) {
            block.add(title.get(i), bodyPaint);
            // startIndex counts the title lines, which drawBlock draws centred in the title paint.
            block.startIndex++;
            y += i == title.size() - 1 ? paragraphGap : lineGap;
        }
        ex.endParagraph();
        // The cover takes space only in chapter 0, matching drawBlock.
        if (ex.chapterIndex == 0 && imageBitmap != null) y += imageBitmap.getHeight() + 20;
        for (String paragraph : ex.content.split("\n")) {
            // trim also removes '\r', so CRLF text lays out like LF text; blank lines make no
            // paragraph.
            paragraph = paragraph.trim();
            if (paragraph.isEmpty()) continue;
            List<String> lines = breakLines(TextUtil.padText("  ") + paragraph, textPaint);
            for (int i = 0; i < lines.size(); i++) {
                String line = i == lines.size() - 1 ? lines.get(i) + "\n" : lines.get(i);
                // A new page starts when the next baseline would pass bottom; title lines are
                // never moved off page 0.
                if (y > bottom) {
                    block = ex.newBlock();
                    y = top;
                }
                block.add(line, textPaint);
                y += i == lines.size() - 1 ? paragraphSpace : lineSpace;
            }
            ex.endParagraph();
        }
    }

    /** Breaks text into lines of the text width; a Latin word is moved whole to the next line. */
    private List<String> breakLines(String text, Paint paint) {
        List<String> lines = new ArrayList<>();
        while (!text.isEmpty()) {
            // At least one character per line, so a glyph wider than the area still advances the
            // loop.
            int n = Math.max(1, paint.breakText(text, true, textAreaWidth, null));
            if (n < text.length() && isWordChar(text.charAt(n - 1)) && isWordChar(text.charAt(n))) {
                int space = text.lastIndexOf(' ', n - 1);
                // e.g. "hello world" breaking at "hello wo" backs up to "hello "; a space at index
                // 0 is not used, as it would leave an empty line.
                if (space > 0) n = space + 1;
            }
            lines.add(text.substring(0, n));
            text = text.substring(n);
        }
        return lines;
    }

    private static boolean isWordChar(char c) {
        // Letters and digits below U+2E80, where the CJK blocks begin; CJK text may break
        // anywhere.
        return c < '\u2e80' && Character.isLetterOrDigit(c);
    }

    // ---- native books ----

    /** Reads the book's file in the background, then hands its chapters to the screen and opens. */
    private void openLocalBook() {
        Threader.runInBackground(() -> {
            List<AkBookCharIt> list = null;
            try {
                list = parseLocal();
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<AkBookCharIt> parsed = list;
            Threader.runOnMain(() -> {
                if (closed) return;
                // A file that cannot be read shows the ERROR tip in place of the book.
                if (parsed == null) {
                    curSlot.exhibit = new PageExhibit(chapterIndex);
                    curSlot.exhibit.status = PageExhibit.Status.ERROR;
                    drawCurrent();
                    return;
                }
                // A saved chapter beyond the parsed list restarts the book and saves that
                // position.
                if (chapterIndex >= parsed.size()) {
                    chapterIndex = 0;
                    pageIndex = 0;
                    book.setCurrChar(0);
                }
                callback.setChapters(parsed);
                skipToPage(chapterIndex, pageIndex);
            });
        });
    }

    /**
     * Splits a TXT file at its chapter headings, or an EPUB at its spine documents named from the
     * table of contents, into chapters whose start and end index the book's whole text.
     */
    private List<AkBookCharIt> parseLocal() throws IOException {
        String path = book.getChapterUrl();
        List<String> heads = new ArrayList<>();
        List<int[]> ranges = new ArrayList<>();
        if (path.toLowerCase(Locale.ROOT).endsWith(".epub")) {
            Book epub;
            try (InputStream in = new FileInputStream(path)) {
                epub = new EpubReader().readEpub(in);
            }
            Map<String, String> titles = new HashMap<>();
            collectTitles(epub.getTableOfContents().getTocReferences(), titles);
            StringBuilder text = new StringBuilder();
            for (SpineReference ref : epub.getSpine().getSpineReferences()) {
                String body = htmlText(ref.getResource()).trim();
                if (body.isEmpty()) continue;
                String title = titles.get(ref.getResource().getHref());
                // A spine document missing from the table of contents is named by its first line.
                heads.add(title != null ? title : body.split("\n", 2)[0].trim());
                int start = text.length();
                text.append(body).append('\n');
                ranges.add(new int[]{start, text.length()});
            }
            localText = text.toString();
            Resource cover = epub.getCoverImage();
            // The cover is scaled to the current text area, so updateLayout must have run first.
            if (cover != null) imageBitmap = scaleCover(cover.getData());
        } else {
            localText = decode(path);
            Matcher m = CHAPTER_HEAD.matcher(localText);
            String head = book.title;
            int start = 0;
            while (m.find()) {
                // Text before the first heading becomes a chapter named after the book; each
                // heading line itself is left out of the chapter text.
                heads.add(head);
                ranges.add(new int[]{start, m.start()});
                head = m.group().trim();
                start = m.end();
            }
            heads.add(head);
            ranges.add(new int[]{start, localText.length()});
        }
        List<AkBookCharIt> list = new ArrayList<>();
        for (int i = 0; i < heads.size(); i++) addChapters(list, heads.get(i), ranges.get(i)[0], ranges.get(i)[1]);
        // A book with no text still gets one empty chapter, which shows the EMPTY tip.
        if (list.isEmpty()) list.add(localChapter(0, book.title, 0, 0));
        return list;
    }

    /** Adds the text between start and end as chapters, cut at line ends into parts if long. */
    private void addChapters(List<AkBookCharIt> list, String title, int start, int end) {
        // Empty or whitespace-only ranges add no chapter.
        if (localText.substring(start, end).trim().isEmpty()) return;
        for (int part = 1; start < end; part++) {
            int cut = end;
            if (end - start > CHAPTER_LIMIT) {
                // e.g. start 0, end 50000: cut at the last '\n' at or before 20000, and the rest
                // goes on as "title (2)" and so on.
                cut = localText.lastIndexOf('\n', start + CHAPTER_LIMIT);
                // Without a newline in reach, the cut is made at exactly CHAPTER_LIMIT characters.
                if (cut <= start) cut = start + CHAPTER_LIMIT;
            }
            // list.size() keeps the indexes sequential across all headings.
            list.add(localChapter(list.size(), part == 1 ? title : title + " (" + part + ")", start, cut));
            start = cut;
        }
    }

    private AkBookCharIt localChapter(int index, String title, int start, int end) {
        return new AkBookCharIt(book.novelId + "-" + index, title, index, index + 1, book.novelId, null,
                (long) start, (long) end);
    }

    /** The text of a TXT file in its charset: the book's, else UTF-8 when it decodes, else GBK. */
    private String decode(String path) throws IOException {
        byte[] data = new byte[(int) new File(path).length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            in.readFully(data);
        }
        String charset = book.getCharset();
        if (charset == null) {
            try {
                // The strict decoder throws on malformed bytes, which selects GBK.
                StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(data));
                charset = "UTF-8";
            } catch (CharacterCodingException e) {
                charset = "GBK";
            }
            // Stored on the book, so later opens skip the detection.
            book.setCharset(charset);
        }
        String text = new String(data, charset);
        // A leading byte order mark is dropped.
        return text.startsWith("\uFEFF") ? text.substring(1) : text;
    }

    private static void collectTitles(List<TOCReference> refs, Map<String, String> titles) {
        for (TOCReference ref : refs) {
            // The first entry for a file wins; parents are visited before their children.
            if (ref.getResource() != null && !titles.containsKey(ref.getResource().getHref())) {
                titles.put(ref.getResource().getHref(), ref.getTitle());
            }
            collectTitles(ref.getChildren(), titles);
        }
    }

    private static String htmlText(Resource resource) throws IOException {
        String encoding = resource.getInputEncoding() == null ? "UTF-8" : resource.getInputEncoding();
        // head, style and script blocks are removed first so their text does not end up in the
        // chapter.
        String html = new String(resource.getData(), encoding).replaceAll("(?is)<(head|style|script)\\b.*?</\\1>", "");
        // fromHtml puts U+FFFC where images were; it is removed from the text.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().replace("\uFFFC", "");
    }

    /** The cover, scaled down to at most two thirds of the text width and half its height. */
    private Bitmap scaleCover(byte[] data) {
        Bitmap cover = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (cover == null) return null;
        // Never scaled up; e.g. a 300 px width and 800 px height limit a 600x900 cover to
        // min(200/600, 400/900) = 1/3, giving 200x300.
        float scale = Math.min(1f, Math.min(textAreaWidth * 2f / 3 / cover.getWidth(), lineHeight / 2 / cover.getHeight()));
        return Bitmap.createScaledBitmap(cover, Math.max(1, (int) (cover.getWidth() * scale)),
                Math.max(1, (int) (cover.getHeight() * scale)), true);
    }
}
