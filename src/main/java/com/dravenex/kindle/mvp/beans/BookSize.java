/*
 * Two int counters, favorite and notification, used as the count of AksBaseBook and BookSame.
 */
package com.dravenex.kindle.mvp.beans;

public class BookSize {
    public int favorite;
    public int notification;
}
