package app.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base of the app's dialogs. The constructor builds the whole dialog: getLayoutId (which may still
 * request window features), the content view, setupWindow, then bindViews and initViews with the
 * inflated root. So a dialog's views exist as soon as it is constructed, before show().
 */
public abstract class BaseDialog extends Dialog {

    /**
     * Flag value the callers pass along with a dialog; it carries no option.
     */
    public static final int NO_FLAG = 0;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // This runs from the superclass constructor, before subclass field initializers. Overrides
        // must not rely on their own fields.
        int layoutId = getLayoutId();
        // Inflated with a null parent, so the root's XML layout params are dropped and the window
        // size comes from setupWindow.
        View rootView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(rootView);
        setupWindow();
        bindViews(rootView);
        initViews(rootView);
    }

    public abstract void setupWindow();

    public abstract int getLayoutId();

    public void bindViews(View view) {
    }

    public void initViews(View view) {
    }
}
