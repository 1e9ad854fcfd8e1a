package com.dravenex.kindle.reader.readoutside;

import java.util.ArrayList;
import java.util.List;

import text.TextBlock;

/**
 * One chapter as the loader holds it: its text, its state, and once laid out its pages.
 */
public final class PageExhibit {

    public enum Status {
        /**
         * LOADING lasts until the background load ends; FINISH has no tip because its pages are
         * drawn instead.
         */
        LOADING("正在拼命加载中..."), FINISH(""), ERROR("加载失败，请检查网络后重试"), EMPTY("本章暂无内容");

        /** What the page shows instead of text in this state. */
        public final String tip;

        Status(String tip) {
            this.tip = tip;
        }
    }

    public final int chapterIndex;
    public Status status = Status.LOADING;
    public String title = "";
    public String content;
    final List<TextBlock> blocks = new ArrayList<>();
    /** Chapter-wide character count at the end of each paragraph; paragraph 0 is the title. */
    final List<Integer> paragraphEnds = new ArrayList<>();

    public PageExhibit(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int blockCount() {
        return blocks.size();
    }

    /** The page at the given position, the nearest one for a position out of range. */
    public TextBlock blockAt(int page) {
        // Null only before layout or for a chapter with no pages; a negative page gives page 0.
        if (blocks.isEmpty()) return null;
        return blocks.get(Math.max(0, Math.min(page, blocks.size() - 1)));
    }

    /** Characters on pages 0 to page inclusive. */
    public int charsBefore(int page) {
        int n = 0;
        for (int i = 0; i <= page && i < blocks.size(); i++) n += blocks.get(i).chars;
        return n;
    }

    /** The paragraph that holds the chapter's charPos-th character (from 1); 0 is the title. */
    public int lineIndexAt(int charPos) {
        for (int i = 0; i < paragraphEnds.size(); i++) {
            // With ends [12, 152, 402], charPos 13 to 152 is paragraph 1. Past the last end gives
            // the last paragraph; an empty list gives -1.
            if (charPos <= paragraphEnds.get(i)) return i;
        }
        return paragraphEnds.size() - 1;
    }

    /** The page that holds the character at the given chapter-wide offset (from 0). */
    int pageAt(int charOffset) {
        int n = 0;
        for (int i = 0; i < blocks.size(); i++) {
            n += blocks.get(i).chars;
            // With pages of 300 and 280 chars, offset 300 is on page 1; an offset past the end
            // gives the last page.
            if (charOffset < n) return i;
        }
        return Math.max(0, blocks.size() - 1);
    }

    TextBlock newBlock() {
        // The block's index is its position in the chapter.
        TextBlock block = new TextBlock(blocks.size());
        blocks.add(block);
        return block;
    }

    void endParagraph() {
        // The block being filled is always the last one, so this is the count of every character
        // laid out so far.
        paragraphEnds.add(charsBefore(blocks.size() - 1));
    }

    void clearLayout() {
        blocks.clear();
        paragraphEnds.clear();
    }
}
