package app.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final SaveDialog dialog;
    public final SaveDialog.SaveListener listener;

    public DismissClickListener(SaveDialog dialog, SaveDialog.SaveListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // The callback is optional; the dialog is dismissed either way, after the confirm notice.
        if (listener != null) {
            listener.onConfirm();
        }
        dialog.dismiss();
    }
}
