package com.dravenex.kindle.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dravenex.kindle.mylabor.AkConf;

import base.BasePresenter;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP fragments. onCreateView inflates getLayoutId, binds the views through the
 * fragment's XxxFragment_ViewBinding, creates the presenter and points it at this fragment, and
 * reads the stored settings; onViewCreated then runs initViews and initData in that order.
 */
public abstract class AkFragmentImpl extends Fragment {

    /**
     * Null for the fragments whose createPresenter returns null.
     */
    public BasePresenter presenter;
    public Unbinder unbinder;

    /**
     * The stored gender flag (AkConf.getAkGender()).
     */
    public boolean male;
    /**
     * The stored night setting (AkConf.getAkMoon()).
     */
    public boolean nightMode;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract BasePresenter createPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // The binder belongs to this view and is unbound in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.view = this;
        }
        // Both flags are read on every view creation, so a fragment coming back from the back
        // stack sees changed settings.
        male = AkConf.getAkGender();
        nightMode = AkConf.getAkMoon();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has returned, so the bound views, the presenter and the two
        // flags are already set.
        initViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // It is nulled so that a repeated call does not unbind twice; the next onCreateView
            // binds afresh.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is released with the fragment itself, not with its view.
            presenter.release();
        }
    }
}
