/*
 * A book record with the same catalogue fields as AksBaseBook plus id, _version_, pv and favorite.
 * GenSameBook lists it under author, and DataOfXun lists it as items.
 */
package com.dravenex.kindle.mvp.beans;

import java.util.List;

public class BookSame {
    public String id;
    public String note;
    public String title;
    public String description;
    public String author;
    public String thumbnail;
    public List<String> categories;
    public List<String> hashtag;
    public UserSee pageview;
    public long date;
    public int totalChapterCount;
    public boolean isFinished;
    public BookSize count;
    public LatestChap newestChapter;
    public long _version_;
    public int pv;
    public int favorite;
    public String novelId;
}
