package com.dravenex.kindle.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import base.BasePresenter;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP screens. onCreate sets the layout from getLayoutId, binds the views through the
 * screen's generated XxxActivity_ViewBinding, creates the presenter and points it at this screen,
 * and then runs afterInit, initView and initData in that order (initData may depend on what
 * afterInit read from the Intent, and on the adapters initView creates).
 */
public abstract class AkActivityImpl<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Null for the screens whose createPresenter returns null.
     */
    public P presenter;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract P createPresenter();

    public void initView() {
    }

    public void afterInit() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding goes through the decor view, so it must follow setContentView or the content
        // views are not there to find.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        presenter = createPresenter();
        if (presenter != null) {
            // The view is set before the hooks run, so afterInit, initView and initData can
            // already use the presenter.
            presenter.view = this;
        }
        afterInit();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is released before unbinding, so the bound views are still set while
            // it releases.
            presenter.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
