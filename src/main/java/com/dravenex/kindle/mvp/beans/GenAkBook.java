/*
 * Wraps one DataOfAkBook, a book with its volumes, in data.
 */
package com.dravenex.kindle.mvp.beans;

public class GenAkBook {
    public DataOfAkBook data;
}
