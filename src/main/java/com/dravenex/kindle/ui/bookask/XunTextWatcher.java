/*
 * Keeps the search bar's buttons and panels in step with the input text, and passes typed text to
 * the presenter's bornePop.
 */
package com.dravenex.kindle.ui.bookask;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import contract.SearchContract;

public final class XunTextWatcher implements TextWatcher {
    public final XunActivity activity;

    public XunTextWatcher(XunActivity xunActivity) {
        this.activity = xunActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Empty text restores the idle layout: xunScroller shows, xunCircles and xunRecoms hide,
        // and xunClean takes the place of xunEmpty.
        if (TextUtils.isEmpty(charSequence)) {
            this.activity.xunClean.setVisibility(View.VISIBLE);
            this.activity.xunEmpty.setVisibility(View.GONE);
            this.activity.xunCircles.setVisibility(View.GONE);
            this.activity.xunScroller.setVisibility(View.VISIBLE);
            this.activity.xunRecoms.setVisibility(View.GONE);
            this.activity.xunCircles.showCurrent();
            return;
        }
        // searchActive holds back bornePop for one change only, because it is cleared below. After
        // a tag sets "poems" no call is made, but typing "poemsx" next does call it.
        if (!this.activity.searchActive) {
            ((SearchContract) this.activity.presenter).bornePop(charSequence.toString());
        }
        this.activity.xunEmpty.setVisibility(View.VISIBLE);
        this.activity.xunClean.setVisibility(View.GONE);
        this.activity.searchActive = false;
    }
}
