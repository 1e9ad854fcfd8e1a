/*
 * Carries msg, an ok flag and a GenCharData chapter payload.
 */
package com.dravenex.kindle.mvp.beans;

public class GenBookChars {
    public String msg;
    public boolean ok;
    public GenCharData data;
}
