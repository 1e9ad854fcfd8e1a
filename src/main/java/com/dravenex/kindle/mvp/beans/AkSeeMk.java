package com.dravenex.kindle.mvp.beans;

/**
 * A bookmark (table AK_SEE_MK). id is the time the mark was made, in milliseconds; the marks list
 * shows it as the date. bookName (the book's title) keys the marks of one book: AkBookMa.lookAkMarks
 * matches it.
 */
public class AkSeeMk {
    private Long id;
    private String bookName;
    private String chapterName;
    private int chapterIndex;
    private int pageIndex;
    /**
     * The start of the marked page's text, shown in the marks list.
     */
    private String bookContent;

    public AkSeeMk(Long id, String bookName, String chapterName, int chapterIndex, int pageIndex,
                   String bookContent) {
        this.id = id;
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
        this.bookContent = bookContent;
    }

    public AkSeeMk() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getBookContent() {
        return bookContent;
    }

    public void setBookContent(String bookContent) {
        this.bookContent = bookContent;
    }
}
