package com.dravenex.kindle.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Constructor;

import base.BasePresenter;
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
        unbinder = bindViews(this, getWindow().getDecorView());
        presenter = createPresenter();
        if (presenter != null) {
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
            presenter.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Instantiates target's generated binding class (name of the target class + "_ViewBinding",
     * constructor (target, source view)). A screen without such a class binds nothing.
     */
    public static Unbinder bindViews(Object target, View source) {
        Class<?> cls = target.getClass();
        Class<?> bindingClass;
        try {
            bindingClass = Class.forName(cls.getName() + "_ViewBinding", true, cls.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            for (Constructor<?> constructor : bindingClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 2 && types[0].isInstance(target) && types[1] == View.class) {
                    return (Unbinder) constructor.newInstance(target, source);
                }
            }
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException("Unable to bind views for " + cls.getName(), cause);
        }
        return null;
    }
}
