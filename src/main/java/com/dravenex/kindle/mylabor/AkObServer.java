package com.dravenex.kindle.mylabor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer base for the requests made through HttpGlobal: subclasses give onNext and onError;
 * onSubscribe and onComplete do nothing unless overridden.
 */
public abstract class AkObServer<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
