/*
 * Holds a list of category strings in data.
 */
package com.dravenex.kindle.mvp.beans;

import java.util.List;

public class BookCates {
    public List<String> data;
}
