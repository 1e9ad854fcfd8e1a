/*
 * Runs a search from the search input when the keyboard's search or done action fires or Enter is
 * pressed. The keyboard is closed first.
 */
package com.dravenex.kindle.ui.bookask;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dravenex.kindle.mylabor.Inputer;

public final class XunEditorActionListener implements TextView.OnEditorActionListener {
    public final XunActivity activity;

    public XunEditorActionListener(XunActivity xunActivity) {
        this.activity = xunActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        XunActivity xunActivity = this.activity;
        // Only the key-down of Enter is taken, so the key-up of the same press is not handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            Inputer.inputerClose(xunActivity.xunInput);
            xunActivity.xunCircles.showIn();
            // Leading and trailing spaces are trimmed, so "  poems " searches for "poems";
            // returning true consumes the action.
            xunActivity.searchBooks(xunActivity.xunInput.getText().toString().trim());
            return true;
        }
        return false;
    }
}
