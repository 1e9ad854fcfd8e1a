/*
 * Two lists: BookSame entries under author, AksBaseBook entries under novel.
 */
package com.dravenex.kindle.mvp.beans;

import java.util.List;

public class GenSameBook {
    public List<BookSame> author;
    public List<AksBaseBook> novel;
}
