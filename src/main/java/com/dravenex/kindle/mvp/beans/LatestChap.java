/*
 * Identifies a chapter by id and name, plus its book's novelId.
 */
package com.dravenex.kindle.mvp.beans;

public class LatestChap {
    public String chapterId;
    public String chapterName;
    public String novelId;
}
