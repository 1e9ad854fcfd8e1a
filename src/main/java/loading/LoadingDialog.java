package loading;

import android.app.Dialog;

/**
 * Holds the one loading dialog of the app; the reader closes the book on Back while it shows and
 * dismisses it when it is destroyed.
 */
public final class LoadingDialog {
    private static LoadingDialog instance;
    /**
     * This stays null until the code that shows the dialog sets it.
     */
    public Dialog dialog;

    /**
     * Created on first use and shared afterwards, without locking, so call it from the main
     * thread.
     */
    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }
}
