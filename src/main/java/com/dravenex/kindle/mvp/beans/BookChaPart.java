/*
 * One chapter's title and body; OneChapter.getDurChapterContent returns body.
 */
package com.dravenex.kindle.mvp.beans;

public class BookChaPart {
    public String title;
    public String body;
}
