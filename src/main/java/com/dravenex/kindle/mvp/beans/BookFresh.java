/*
 * Update info for one book; firstTime defaults to "", chapterNum to 0.
 */
package com.dravenex.kindle.mvp.beans;

public class BookFresh {
    public String _id;
    public String updateTime;
    public String chapterLast;
    public String firstTime = "";
    public int chapterNum = 0;
}
