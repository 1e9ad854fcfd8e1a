package com.dravenex.kindle.mvp.beans;

import java.util.List;

/*
 data: [{_id, updateTime, chapterLast, firstTime, chapterNum}]
 */

public class GenBookFresh {
    /**
     * List of per-book update entries, shaped as shown above.
     */
    public List<BookFresh> data;
}
