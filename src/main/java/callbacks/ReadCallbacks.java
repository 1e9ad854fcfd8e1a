package callbacks;

import com.dravenex.kindle.widgets.selfviews.AkSeeLead;

import action.ActionView;
import app.dialog.SaveDialog;

/**
 * Reader callbacks around one target: as the first-use guide's listener the target is the
 * reading activity (BookMarkClickListener 5 hides the guide through it); as the add-to-shelf
 * callback of the exit prompt the target is that prompt's listener, and once the book is on the
 * shelf the reader is left as the prompt's cancel does.
 */
public final class ReadCallbacks implements AkSeeLead.LeadListener, ActionView.RefreshCallback {
    public final Object target;

    public ReadCallbacks(Object target) {
        this.target = target;
    }

    /**
     * Valid only when target is a SaveDialog.SaveListener. As the guide's listener the target is
     * the activity, and this cast would throw ClassCastException.
     */
    @Override
    public void onRefresh() {
        ((SaveDialog.SaveListener) target).onCancel();
    }
}
