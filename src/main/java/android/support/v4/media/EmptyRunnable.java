package android.support.v4.media;

/**
 * The app's merged callback handed to SayPresenter.addToShelf when the listening window is left
 * with "save"; the presenter does the saving, and nothing more is to be run afterwards.
 */
public final class EmptyRunnable implements Runnable {

    public EmptyRunnable() {
    }

    @Override
    public final void run() {
    }
}
