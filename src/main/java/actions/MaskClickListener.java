package actions;

import android.view.View;

import com.dravenex.kindle.ui.bookcontain.ShowMaskAnimationListener;

/**
 * Click on the reader's mask once the menu has been shown: hands off to the activity's mask
 * handler (twin of ViewActionListener 1, which the restore animation installs).
 */
public final class MaskClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * The constructor accepts any object; its type is checked only by the cast when the view is
     * clicked.
     */
    public MaskClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any target other than a ShowMaskAnimationListener makes this cast throw
        // ClassCastException on click.
        ShowMaskAnimationListener listener = (ShowMaskAnimationListener) target;
        listener.activity.onMaskClicked();
    }
}
