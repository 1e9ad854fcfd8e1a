package widgets;

import android.view.View;

import com.dravenex.kindle.ui.lord.AirsFragment;

/**
 * Retry button of the shelf's loading view: loads the shelf again. Only kind 1 is used.
 */
public final class RetryAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RetryAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // kind is ignored; the target must be an AirsFragment, or the click throws
        // ClassCastException.
        AirsFragment.refreshData((AirsFragment) target);
    }
}
