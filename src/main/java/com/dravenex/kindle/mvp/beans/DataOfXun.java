/*
 * Holds a list of BookSame items; XunBaseList wraps it.
 */
package com.dravenex.kindle.mvp.beans;

import java.util.List;

public class DataOfXun {
    public List<BookSame> items;
}
