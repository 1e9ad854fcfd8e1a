package runner;

import com.dravenex.kindle.widgets.readsurface.SayWindow;

/**
 * Work the listening window posts to the main thread. Kind 1 comes from SayWindow.refreshReader,
 * once the page has been read out (or had nothing to read): the reader turns to the next page, and
 * that page change feeds the next text back through SayWindow.onPageChanged.
 */
public final class SayNextPageRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public SayNextPageRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 1 does nothing.
        switch (kind) {
            case 1: {
                SayWindow window = (SayWindow) target;
                // With no reader no page turns, so no onPageChanged follows and reading out stops
                // here.
                if (window.reader != null) {
                    window.reader.nextPage();
                    // Behind the listening panel the text view is hidden and draws no frames, so
                    // the page turn completes at once instead of at the animation's end.
                    if (!window.readView.isShown()) window.readView.pageAnim.stopScroll();
                }
                break;
            }
            default:
                break;
        }
    }
}
