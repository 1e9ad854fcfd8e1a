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

    public final StatusBar statusBar = new StatusBar(this);

    /**
     * The stored gender flag (AkConf.getAkGender()), read when the screen is created. The screens
     * read it under these names.
     */
    public boolean male;
    public boolean lightStatusBar;
    public boolean statusFlag;
    public boolean gender;

    /**
     * The same object as presenter.
     */
    public P bookPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        male = AkConf.getAkGender();
        lightStatusBar = male;
        statusFlag = male;
        gender = male;
        super.onCreate(savedInstanceState);
        bookPresenter = presenter;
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
