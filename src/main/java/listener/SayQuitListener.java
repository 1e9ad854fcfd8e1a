package listener;

import android.app.Dialog;
import android.view.View;

import com.dravenex.kindle.widgets.readsurface.SayWindow;
import com.dravenex.kindle.widgets.selfviews.SayContent;

import app.dialog.SayRootDialog;

/**
 * Close buttons of the listening screens. Kind 1 closes the voice-engine download dialog; any
 * other kind leaves the listening window from its panel (a SayContent whose root listener is the
 * SayWindow), the same way as the window's own finish button.
 */
public final class SayQuitListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public SayQuitListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // kind decides how target is cast. A target of the wrong type for its kind throws
        // ClassCastException.
        switch (kind) {
            case 1:
                ((Dialog) target).dismiss();
                break;
            default: {
                // The panel's root listener must be the SayWindow, and the window's initListener
                // must be a SayRootDialog. Closing goes the same way as the window's finish
                // button.
                SayWindow window = (SayWindow) ((SayContent) target).rootListener;
                ((SayRootDialog) window.initListener).closeWindow();
                break;
            }
        }
    }
}
