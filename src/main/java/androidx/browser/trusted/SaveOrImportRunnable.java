package androidx.browser.trusted;

import android.content.Intent;

import com.dravenex.kindle.ui.lord.AirsFragment;

import java.io.IOException;

import app.books.ReaderPresenter;

/**
 * The app's merged runnables (not part of androidx): code 1 runs a reader save job; code 2
 * imports the document the user picked on the shelf.
 */
public final class SaveOrImportRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public SaveOrImportRunnable(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        // The type of data follows kind: a SaveJob for 1 and an Intent for 2. A mismatch throws
        // ClassCastException.
        switch (this.kind) {
            case 1:
                ((ReaderPresenter.SaveJob) this.data).execute();
                return;
            case 2:
            // Any code other than 1 falls through to the import.
            default:
                try {
                    ((AirsFragment) this.target).importBookFromUri(((Intent) this.data).getData());
                } catch (IOException e) {
                    // A failed import is only logged, and the runnable returns normally.
                    e.printStackTrace();
                }
                return;
        }
    }
}
