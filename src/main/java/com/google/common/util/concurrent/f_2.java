/*
 * Packages one of two deferred actions as a Runnable: the constructor stores a target and a
 * selector, and run casts the target and passes it to the matching static helper.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Callable;

public final class f_2 implements Runnable {
    public final int a;
    public final Object b;

    public f_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void run() {
        int i = this.a;
        Object obj = this.b;
        switch (i) {
            case 0:
                JdkFutureAdapters.ListenableFutureAdapter listenableFutureAdapter = (JdkFutureAdapters.ListenableFutureAdapter) obj;
                JdkFutureAdapters.ListenableFutureAdapter.a(listenableFutureAdapter);
                return;
            // Any selector other than 0 lands here, so for those values the target must be a
            // Callable.
            default:
                Callable callable = (Callable) obj;
                WrappingExecutorService.a(callable);
                return;
        }
    }
}
