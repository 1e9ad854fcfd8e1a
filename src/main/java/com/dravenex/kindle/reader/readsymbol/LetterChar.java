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

    /**
     * Holds the chapterId of the directory entry, which is also used as the saved chapter id.
     */
    public void setCurUrl(String str) {
        this.curUrl = str;
    }

    public void setCurrent(int i) {
        this.current = i;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setNowTitle(String nowTitle) {
        this.nowTitle = nowTitle;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
