/*
 * One book entry: int chapterNum and akUbronBkHum, a double rating, and all other fields as
 * strings.
 */
package com.dravenex.kindle.mvp.beans;

public class UrbanBook {
    public String _id;
    public int chapterNum;
    public String akUbronBkNa;
    public String akUbronBkAu;
    public String akUbronBkPh;
    public double akUbronBkRat;
    public String akUbronBkCont;
    public int akUbronBkHum;
    public String akUbronBkCates;
}
