/*
 * Shows book text as one continuous vertical scroll instead of flipped pages. Touch events feed a
 * VelocityTracker and the inherited scroller, giving a drag, a fling on release, or a scroll of
 * nearly a screen on a tap. Each onDraw turns the change in touchY into a delta. drawScrolledLines
 * adds that delta to scrollOffset on the view's shared PageLoader and calls turnPages while the
 * offset passes a page's measured height. It then draws lines from the current page onward, into
 * at most the next chapter, until contentBottom, recording word rectangles, word numbers and
 * anchorIndex.
 */
package com.dravenex.kindle.reader.readdraw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.reader.readoutside.AkReadView;
import com.dravenex.kindle.reader.readoutside.PageExhibit;
import com.dravenex.kindle.reader.readoutside.PageLoader;
import com.dravenex.kindle.reader.readtone.TtsSpeaker;
import com.aksglobal.schoolkind.R;

import app.kindle.reader.TextUtil;
import text.TextBlock;
import text.WordBox;

public final class ScrollTouch extends AkTouch {
    /**
     * Obtained on the first event of a gesture and recycled on up or cancel, after startAutoScroll
     * has read its velocity.
     */
    public VelocityTracker velocityTracker;
    /**
     * One screen-sized bitmap, returned by getBitmap whatever kind is asked for.
     */
    public final Bitmap pageBitmap;

    public ScrollTouch(int w, int h, int offsetX, int offsetY, View view, AkTouch.TouchCallback callback) {
        super(w, h, offsetX, offsetY, view, callback);
        AkReadView rv = (AkReadView) view;
        // Scroll state on the shared PageLoader is reset so this mode starts at the top of the
        // current page, with the end-of-book hold (carryOver) cleared.
        rv.pageLayout.scrollOffset = 0;
        rv.pageLayout.anchorIndex = 0;
        rv.pageLayout.carryOver = false;
        pageBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
    }

    @Override public final Bitmap getBitmap(int kind) { return pageBitmap; }
    @Override public final boolean canFlip() { return false; }


    @Override
    public final void onTouchEvent(MotionEvent event) {
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        setTouchPoint(x, y);

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            // A new touch stops any running fling so the finger takes hold of the text where it
            // is.
            isMove = false; isRunning = false;
            setOrigin(x, y); stopScroll(); break;
        }
        case MotionEvent.ACTION_MOVE: {
            // Once movement passes the system touch slop on either axis from the origin, the
            // gesture stays a drag until the next down.
            if (!isMove) isMove = Math.abs(startX - x) > slop || Math.abs(startY - y) > slop;
            velocityTracker.computeCurrentVelocity(1000);
            isRunning = true;
            view.postInvalidate(); break;
        }
        case MotionEvent.ACTION_UP: case MotionEvent.ACTION_CANCEL: {
            isRunning = false;
            if (!isMove) {
                // A tap does nothing when tapPageTurn is off or the stored AK_PAPER_DSC flag is
                // true.
                if (!settings.tapPageTurn || AkSp.getAkSp().getBoolean("AK_PAPER_DSC", false)) return;
                int cx = screenWidth / 2;
                // Strictly right of centre turns forward, so a tap exactly on the centre column
                // goes back. With tapAlwaysNext set, every tap goes forward.
                if (x > cx || settings.tapAlwaysNext) scrollToPage(Direction.NEXT);
                else scrollToPage(Direction.PREV);
            } else startAutoScroll();
            if (velocityTracker != null) {
                velocityTracker.recycle(); velocityTracker = null;
            }
            break;
        }
        }
    }

    @Override
    public final synchronized void startAutoScroll() {
        super.startAutoScroll();
        // Flings only on y, starting from the last touch y with the tracked velocity and bounded
        // to ten view heights either way. The up branch calls this before the tracker is recycled.
        scroller.fling(0, (int) touchY, 0, (int) velocityTracker.getYVelocity(),
                0, 0, viewHeight * -10, viewHeight * 10);
    }

    @Override
    public final void stopScroll() {
        if (!scroller.isFinished()) { scroller.abortAnimation(); isRunning = false; }
    }

    public final void scrollToPage(Direction direction) {
        // Origin and touch point are zeroed so the scroller's y starts from 0. NEXT runs it to
        // -(viewHeight - 300) in 300 ms (a height of 1500 gives -1200), and onDraw reads that
        // falling touchY as forward scrolling; PREV mirrors it.
        setOrigin(0, 0); setTouchPoint(0, 0);
        int delta = viewHeight;
        switch (direction) {
            case NEXT: super.startAutoScroll(); scroller.startScroll(0, 0, 0, -delta + 300, 300); break;
            case PREV: super.startAutoScroll(); scroller.startScroll(0, 0, 0, delta - 300, 300); break;
            default: break;
        }
    }


    @Override
    public final void onDraw(Canvas canvas) {
        // delta is the previous frame's touchY minus the current one, so moving the finger up
        // gives a positive delta that scrolls forward; touchOffset carries touchY over to the next
        // frame.
        float delta = touchOffset - touchY;
        touchOffset = touchY;
        AkReadView rv = (AkReadView) this.view;
        // The background is drawn before the translate and clip, so it covers the whole canvas;
        // the current holder's exhibit is created on demand.
        if (rv.hasLayout && rv.pageLayout != null) {
            PageLoader pl = rv.pageLayout;
            if (pl.currentHolder().exhibit == null) pl.currentHolder().exhibit = new PageExhibit(pl.chapterIndex);
            pl.drawBackground(canvas, pl.currentHolder().exhibit, pl.currentHolder().exhibit.blockAt(pl.pageIndex));
        }

        canvas.save(); canvas.translate(0, offsetY);
        canvas.clipRect(0, 0, viewWidth, viewHeight);
        if (rv.hasLayout && rv.pageLayout != null) drawScrolledLines(canvas, delta);
        canvas.restore();
    }

    private void drawScrolledLines(Canvas canvas, float delta) {
        AkReadView rv = (AkReadView) this.view;
        PageLoader pl = rv.pageLayout;

        // Each frame moves at most 100 pixels, so a jump of 250 in touchY advances the text by
        // only 100.
        if (delta > 100) delta = 100; else if (delta < -100) delta = -100;
        Paint.FontMetrics titleMetrics = pl.bodyPaint.getFontMetrics(), textMetrics = pl.textPaint.getFontMetrics();
        float contentBottom = pl.lineHeight + pl.lineGap;
        PageExhibit ex = pl.currentHolder().exhibit;
        if (ex == null) pl.currentHolder().exhibit = ex = new PageExhibit(pl.chapterIndex);

        // While carryOver holds the end of the book, only backward deltas are applied, and
        // applying one releases the hold.
        if (!pl.carryOver || delta < 0) { pl.scrollOffset += delta; pl.carryOver = false; }
        if (pl.scrollOffset < 0 && pl.chapterIndex == 0 && pl.pageIndex == 0) pl.scrollOffset = 0;

        // Advance pageIndex when scrolled past current page content
        float lineStep = pl.measureLineStep(ex, pl.pageIndex);
        // A page whose measured step is zero or negative falls back to lineHeight.
        float advanceHeight = (lineStep > 0) ? lineStep : pl.lineHeight;
        boolean chapterChanged = false;
        if (delta > 0 && pl.scrollOffset > advanceHeight) {
            // Going forward, the loop subtracts the height of the page just left and then measures
            // the new one. With offset 250 and a step of 200, one turn leaves 50, and the loop
            // repeats only if the new page's step is under 50.
            while (pl.scrollOffset > advanceHeight) {
                pl.turnPages(1);
                chapterChanged = true;
                pl.scrollOffset -= advanceHeight;
                ex = pl.currentHolder().exhibit;
                lineStep = pl.measureLineStep(ex, pl.pageIndex);
                advanceHeight = (lineStep > 0) ? lineStep : pl.lineHeight;
            }
        } else if (delta < 0 && pl.scrollOffset < 0) {
            // Going backward, the loop turns first and then adds the height of the page entered,
            // so offset -30 with a 200-pixel page becomes 170.
            while (pl.scrollOffset < 0) {
                pl.turnPages(-1);
                chapterChanged = true;
                ex = pl.currentHolder().exhibit;
                lineStep = pl.measureLineStep(ex, pl.pageIndex);
                advanceHeight = (lineStep > 0) ? lineStep : pl.lineHeight;
                pl.scrollOffset += advanceHeight;
            }
        }
        // Set on any turn, so paints are reset and the change is announced once per frame however
        // many pages were passed.
        if (chapterChanged) {
            pl.resetPaints();
            pl.notifyPageChanged(Direction.NONE);
        }

        // ascent is negative, so the first baseline sits one ascent below contentTop, lifted by
        // scrollOffset.
        float y = pl.contentTop - pl.textPaint.ascent() - pl.scrollOffset;
        int loopChapter = pl.chapterIndex, loopPage = pl.pageIndex;

        // Current page first
        if (pl.currentHolder().exhibit.status != PageExhibit.Status.FINISH) {
            // A current page whose exhibit is not FINISH is drawn whole by drawLines, and the loop
            // resumes at page 0 of the next chapter.
            pl.drawLines(canvas, pl.linesOf(pl.currentHolder().exhibit), pl.scrollOffset);
            y += pl.lineHeight;
            loopChapter = pl.chapterIndex + 1; loopPage = 0;
        }
        // anchorIndex is recomputed each frame as the first current-chapter line whose following
        // baseline passes the gap threshold.
        pl.anchorIndex = 0;
        // Set when the end of the last chapter is reached on the current page
        boolean firstPage = false;

        // Loop remaining display
        float topBoundary = -2 * pl.lineGap;
        // With scrollOffset under one text size, the anchor stays 0 and no search is made.
        boolean findAnchor = pl.scrollOffset < pl.textPaint.getTextSize();
        if (findAnchor) pl.anchorIndex = 0;
        int wordNumber = 0;
        while (y < contentBottom) {
            // Only the current chapter's holder and nextHolder are consulted, so drawing stops
            // beyond the chapter after the current one.
            PageExhibit nextEx = (loopChapter == pl.chapterIndex ? pl.currentHolder() : pl.nextHolder()).exhibit;
            if (nextEx == null || loopChapter - pl.chapterIndex > 1) break;

            String text = "";
            if (nextEx.status == PageExhibit.Status.FINISH) {
                if (nextEx.blockCount() == 0) break;
                TextBlock block = nextEx.blockAt(loopPage);
                if (block.texts.isEmpty() || y > contentBottom) break;
                float blockTop = y;
                int lp = 0;
                // Lines before startIndex are drawn centred with bodyPaint, in the highlight
                // colour while TtsSpeaker.playing is set and highlightIndex is 0. Lines above
                // topBoundary are skipped but still advance y.
                for (int index = 0; index < block.startIndex && y <= contentBottom; index++) {
                    if (y > topBoundary) {
                        text = block.textAt(index);
                        lp += text.length();
                        pl.bodyPaint.setColor(TtsSpeaker.playing && pl.highlightIndex == 0
                                ? pl.context.getResources().getColor(R.color.ak_draw_F0535A) : pl.settings.textColor);
                        canvas.drawText(text, pl.contentWidth / 2.0F, y, pl.bodyPaint);
                        float left = pl.contentWidth / 2.0F, bottom = pl.bodyPaint.getFontMetrics().descent + y;
                        float boxHeight = Math.abs(titleMetrics.ascent) + Math.abs(titleMetrics.descent);
                        if (block.lines != null) {
                            for (WordBox word : block.lines.get(index).words) {
                                float right = word.width + left;
                                word.topLeft = new Point((int) left, (int) (bottom - boxHeight)); word.bottomLeft = new Point((int) left, (int) bottom);
                                word.topRight = new Point((int) right, (int) (bottom - boxHeight)); word.bottomRight = new Point((int) right, (int) bottom);
                                // wordNumber numbers words from 1, consecutively across every line drawn
                                // in this frame.
                                wordNumber = word.index = wordNumber + 1;
                                left = right;
                            }
                        }
                    }
                    y += (index == block.startIndex - 1) ? pl.paragraphGap : pl.lineGap;
                    if (!findAnchor && loopChapter == pl.chapterIndex && y > pl.paragraphGap) { pl.anchorIndex = index; findAnchor = true; }
                }
                if (y > contentBottom) break;
                // Page 0 of chapter 0 carries the image, which pushes the following text down by
                // its height plus 20.
                if (loopPage == 0 && loopChapter == 0) { pl.drawImage(canvas, y); y += (pl.imageBitmap == null ? 0 : pl.imageBitmap.getHeight()+20); }
                if (y > contentBottom) break;
                int lineIndex = block.startIndex;
                while (lineIndex < block.lineCount()) {
                    text = block.textAt(lineIndex);
                    lp += text.length();
                    // lp counts the characters of this block's lines drawn so far, and charIndex
                    // adds those before the block's page. A block on page 2 with charsBefore(1) of
                    // 900 and lp of 45 therefore tests offset 945 against highlightIndex.
                    int blockPage = block.pageIndex, charIndex = 0;
                    if (blockPage != 0) charIndex = nextEx.charsBefore(blockPage - 1);
                    boolean highlighted = TtsSpeaker.playing && pl.highlightIndex == nextEx.lineIndexAt(lp + charIndex);
                    pl.textPaint.setColor(highlighted ? pl.context.getResources().getColor(R.color.ak_draw_F0535A) : pl.settings.textColor);
                    if (y > contentBottom) break;
                    if (y > topBoundary) {
                        // The StaticLayout measures the width of the line's first visual line for
                        // justification; empty lines and lines ending in a newline are drawn
                        // unjustified.
                        StaticLayout textLine = new StaticLayout(text, pl.textPaint, pl.textAreaWidth, Layout.Alignment.ALIGN_NORMAL, 0, 0, false);
                        float textWidth = Layout.getDesiredWidth(text, textLine.getLineStart(0), textLine.getLineEnd(0), pl.textPaint);
                        if (text.length() == 0 || text.charAt(text.length() - 1) == '\n') canvas.drawText(text, pl.textLeft, y, pl.textPaint);
                        else pl.drawJustifiedLine(canvas, text, textWidth, pl.textPaint, y, lineIndex, block.lines);
                        float left = pl.textLeft;
                        // Lines for which endsWithCjk is true start their word boxes further right
                        // by the width of the padded two-space string.
                        if (PageLoader.endsWithCjk(text)) left += Layout.getDesiredWidth(TextUtil.padText("  "), pl.textPaint);
                        float bottom = pl.textPaint.getFontMetrics().descent + y;
                        float boxHeight = Math.abs(textMetrics.ascent) + Math.abs(textMetrics.descent);
                        if (block.lines != null) {
                            for (WordBox word : block.lines.get(lineIndex).words) {
                                float right = word.width + left;
                                word.topLeft = new Point((int) left, (int) (bottom - boxHeight)); word.bottomLeft = new Point((int) left, (int) bottom);
                                word.topRight = new Point((int) right, (int) (bottom - boxHeight)); word.bottomRight = new Point((int) right, (int) bottom);
                                wordNumber = word.index = wordNumber + 1;
                                left = right;
                            }
                        }
                    }
                    y += (text.endsWith("\n") ? pl.paragraphSpace : pl.lineSpace);
                    if (!findAnchor && loopChapter == pl.chapterIndex && y >= pl.paragraphSpace) { pl.anchorIndex = lineIndex; findAnchor = true; }
                    lineIndex++;
                }
                if (y > contentBottom) break;
                // The chapter's last block gets a footer, and the book's last chapter gets a
                // different one. firstPage records whether that last block is the page at
                // pageIndex.
                if (loopPage == nextEx.blockCount() - 1) {
                    String footer;
                    if (loopChapter == pl.book.realSize - 1) {
                        firstPage = loopPage == pl.pageIndex;
                        footer = "\u23AF \u23AF 所有章节已读完 \u23AF \u23AF";
                    } else {
                        footer = "\u23AF \u23AF 本章完 \u23AF \u23AF";
                    }
                    y += pl.paragraphSpace;
                    canvas.drawText(footer, pl.contentWidth / 2.0F, y, pl.footerPaint);
                    y += pl.paragraphSpace * 2;
                }
                if (y > contentBottom) break;
                // A chapter with a single block is padded to at least its measured step.
                if (nextEx.blockCount() == 1) {
                    float minHeight = pl.measureLineStep(nextEx, loopPage);
                    if (y - blockTop < minHeight) y = blockTop + minHeight;
                    if (y > contentBottom) break;
                }
            } else {
                // An exhibit not yet FINISH is drawn whole at offset -y and counted as one
                // lineHeight before moving to the next chapter.
                pl.drawLines(canvas, pl.linesOf(nextEx), 0.0F - y);
                y += pl.lineHeight;
                loopChapter++; loopPage = 0;
                continue;
            }
            // After a chapter's last block, the next chapter starts at page 0 after a 60-pixel
            // gap.
            if (loopPage >= nextEx.blockCount() - 1) { loopChapter++; y += 60; loopPage = 0; }
            else loopPage++;
            // When the book's end falls on the current page and y is still under lineHeight,
            // carryOver is set so later frames ignore forward deltas.
            if (firstPage && y < pl.lineHeight) { pl.carryOver = true; break; }
        }
    }
}
