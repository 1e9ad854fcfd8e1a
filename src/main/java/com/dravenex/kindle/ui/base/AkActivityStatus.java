package com.dravenex.kindle.ui.base;

import android.os.Bundle;

import com.dravenex.kindle.mylabor.AkConf;

import base.BasePresenter;

/**
 * AkActivityImpl plus the system bars. The bars are applied once the screen is set up and again
 * whenever a screen calls applyStatusBarColor (screens override it, call super, then adjust
 * statusBar and apply it).
 */
public abstract class AkActivityStatus<P extends BasePresenter> extends AkActivityImpl<P> {

    /**
     * Only the activity is kept here; the window is fetched each time apply runs.
     */
    public final StatusBar statusBar = new StatusBar(this);

    /**
     * The stored gender flag (AkConf.getAkGender()), read when the screen is created.
     */
    public boolean male;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is read before super.onCreate, so afterInit, initView and initData already see the
        // flag.
        male = AkConf.getAkGender();
        super.onCreate(savedInstanceState);
        // This runs after the whole setup, so overrides can use bound views and data that initData
        // loaded.
        applyStatusBarColor();
    }

    /**
     * Default bars: transparent status bar over the content, with dark icons unless night mode
     * is on.
     */
    public void applyStatusBarColor() {
        statusBar.setStatusBarDark(0.2F, !AkConf.getAkMoon());
        statusBar.apply();
    }
}
