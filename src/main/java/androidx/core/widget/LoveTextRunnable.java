package androidx.core.widget;

import com.dravenex.kindle.ui.bookcontain.AkBookActivity;

/**
 * The app's merged runnables (not part of androidx): code 4 refreshes the reader's
 * add-to-shelf label.
 */
public final class LoveTextRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * kind is fixed here and target must be an AkBookActivity.
     */
    public LoveTextRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
            // Every code refreshes the label.
            default:
                ((AkBookActivity) this.target).updateLoveText();
                return;
        }
    }
}
