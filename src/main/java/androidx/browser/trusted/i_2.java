package androidx.browser.trusted;

import android.content.Intent;

import com.dravenex.kindle.ui.lord.AirsFragment;

import java.io.IOException;

import app.books.ReaderPresenter;

/**
 * The app's merged runnables (not part of androidx): code 1 runs a reader save job; code 2
 * imports the document the user picked on the shelf.
 */
public final class i_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public i_2(Object obj, Object obj2, int i) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 1:
                ((ReaderPresenter.SaveJob) this.c).execute();
                return;
            case 2:
            default:
                try {
                    ((AirsFragment) this.b).importBookFromUri(((Intent) this.c).getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
