package androidx.core.widget;

import com.dravenex.kindle.ui.bookcontain.AkBookActivity;

/**
 * The app's merged runnables (not part of androidx): code 4 refreshes the reader's
 * add-to-shelf label.
 */
public final class b_2 implements Runnable {
    public final int a;
    public final Object b;

    public b_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 4:
            default:
                ((AkBookActivity) this.b).updateLoveText();
                return;
        }
    }
}
