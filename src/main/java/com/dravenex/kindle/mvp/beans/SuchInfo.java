/*
 * Serializable summary like SuchBook, but with bigClass, subSort, an xsTag list, and playView and
 * chapterNum as ints.
 */
package com.dravenex.kindle.mvp.beans;

import java.io.Serializable;
import java.util.List;

public class SuchInfo implements Serializable {
    public String xsName;
    public String xsIntro;
    public String xsCover;
    public String xsAuthor;
    public String _id;
    public String bigClass;
    public double xsScore;
    public String subSort;
    public List<String> xsTag;
    public int playView;
    public int chapterNum;
}
