/*
 * Holds one process-wide AksBaseBook through a lazily created singleton, and reports whether a
 * given book matches the held one.
 */
package com.dravenex.kindle.mylabor;

import com.dravenex.kindle.mvp.beans.AksBaseBook;

public class SayBookSaver {
    private AksBaseBook spokenBook;
    private volatile static SayBookSaver instance;

    static public SayBookSaver getInstance() {
        // This uses double-checked locking on the volatile instance, so only one instance is
        // created even when threads race.
        if (instance == null) {
            synchronized (SayBookSaver.class) {
                if (instance == null) {
                    instance = new SayBookSaver();
                }
            }
        }
        return instance;
    }
    private SayBookSaver() {
    }

    public boolean checkSayBooks(AksBaseBook book) {
        if(book == null) {
            return false;
        }

        if(spokenBook ==null) {
            return false;
        }

        // Only novelId is compared. A null argument or nothing held gives false.
        if(book.novelId == spokenBook.novelId) {
            return true;
        }

        return false;
    }

    public AksBaseBook getSayBook() {
        return spokenBook;
    }

    /**
     * Passing null clears the held book, after which checkSayBooks returns false for every book.
     */
    public void setSayBook(AksBaseBook newBook) {
        spokenBook = newBook;
    }
}
