/*
 * An ok flag with one UrbanSmallInfo payload in data.
 */
package com.dravenex.kindle.mvp.beans;

public class GenUrbanSmall {
    public boolean ok;
    public UrbanSmallInfo data;

}
