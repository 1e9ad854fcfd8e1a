/*
 * Wraps one DataOfXun, a list of BookSame items, in data.
 */
package com.dravenex.kindle.mvp.beans;

public class XunBaseList {
    public DataOfXun data;
}
