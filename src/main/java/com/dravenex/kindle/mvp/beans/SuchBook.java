/*
 * Serializable book summary with string fields, playView as text, and a double xsScore.
 */
package com.dravenex.kindle.mvp.beans;

import java.io.Serializable;

public class SuchBook implements Serializable {
    public String _id;
    public String xsName;
    public String xsIntro;
    public String xsCover;
    public String xsAuthor;
    public String subClass;
    public String playView;
    public double xsScore;
}
