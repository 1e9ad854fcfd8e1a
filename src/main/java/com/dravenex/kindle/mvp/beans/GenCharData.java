/*
 * One book's chapter list in chapterCon; chapterUrl and firstTime default to "".
 */
package com.dravenex.kindle.mvp.beans;

import java.util.List;

public class GenCharData {
    public String chapterUrl = "";
    public String firstTime = "";
    public String _id;
    public List<AkBookCharIt> chapterCon;
}
