/*
 * Plain holder for one chapter waiting to be saved: book id, chapter id in curUrl, chapter index,
 * the download's name and the chapter name. AkLetter fills it from the book's chapter list and
 * passes curUrl, current and nowTitle to ChapterFiles when saving.
 */
package com.dravenex.kindle.reader.readsymbol;

/**
 * 本地下载章节预处理
 */
public class LetterChar {

    // 书籍id
    private String id;
    // 目录id
    private String curUrl;
    // 章节索引
    private int current;
    // 下载实体名称
    private String title;
    // 某章节名字
    private String nowTitle;

    public String getCurUrl() {
        return this.curUrl;
    }

    public int getCurrent() {
        return this.current;
    }

    public String getId() {
        return this.id;
    }

    public String getNowTitle() {
        return nowTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setCurUrl(String curUrl) {
        this.curUrl = curUrl;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNowTitle(String nowTitle) {
        this.nowTitle = nowTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
