package com.dravenex.kindle.ui.bookask;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dravenex.kindle.mylabor.Inputer;

/**
 * Runs a search from the keyboard action or the Enter key.
 */
public final class XunEditorActionListener implements TextView.OnEditorActionListener {
    public final XunActivity activity;

    public XunEditorActionListener(XunActivity xunActivity) {
        this.activity = xunActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int defaultCode = XunActivity.DEFAULT_CODE;
        XunActivity xunActivity = this.activity;
        xunActivity.getClass();
        // Action ids 4 and 6 are IME_ACTION_SEARCH and IME_ACTION_DONE; key code 66 is Enter and
        // action 0 is ACTION_DOWN, so the key-up of the same press is not handled.
        if (i == 4 || i == 6 || (keyEvent != null && 66 == keyEvent.getKeyCode() && keyEvent.getAction() == 0)) {
            Inputer.inputerClose(xunActivity.xunInput);
            xunActivity.xunCircles.showIn();
            // Leading and trailing spaces are trimmed before searching.
            xunActivity.searchBooks(xunActivity.xunInput.getText().toString().trim());
            return true;
        }
        return false;
    }
}
