/*
 * Lazily creates a single shared launcher that opens a book in a new SayRootDialog with its window
 * background hidden, keeping the latest dialog in reader.
 */
package app.tts;

import android.app.Activity;

import com.dravenex.kindle.mvp.beans.AksBaseBook;

import app.dialog.SayRootDialog;

public final class BookLauncher {

    public SayRootDialog reader;
    public static volatile BookLauncher instance;

    public static BookLauncher getInstance() {

        // Double-checked locking on a volatile field gives one instance across threads without
        // locking on every call.
        if (instance == null) {

            synchronized (BookLauncher.class) {

                if (instance == null) {

                    instance = new BookLauncher();
                }
            }
        }

        return instance;
    }

    /**
     * Each call builds a fresh dialog and overwrites reader. Any exception is swallowed, so the
     * caller gets no signal if opening fails.
     */
    public final void open(AksBaseBook book, Activity activity) {

        try {

            reader = new SayRootDialog(activity);
            reader.sayWindow.hideBackground = true;
            reader.open(book, activity);

        } catch (Exception ignored) {
        }
    }
}
