/*
 * Keeps one process-wide error handler and small RxJava 2 helpers: getting a Scheduler from a
 * Callable, reporting errors that could not be delivered, and null-checking a Runnable.
 * reportError reads the volatile errorHandler once. It wraps the throwable unless isBugError
 * accepts its class and passes it to the handler. With no handler, or a handler that throws, the
 * throwable goes to stderr and to the current thread's uncaught-exception handler.
 */
package app.reactive2;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.functions.ObjectHelper;

public final class ReactivePlugins {

    public static volatile Consumer<? super Throwable> errorHandler;

    public static Scheduler callScheduler(Callable<Scheduler> defaultScheduler) {
        /// 调用失败时将异常包装后抛出
        try {
            Scheduler scheduler = defaultScheduler.call();
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable ex) {
            // A failure from call or from the null check, including the NullPointerException for a
            // null result, leaves through wrapOrThrow.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    public static void reportError(Throwable exception) {
        /// 捕获原始的异常
        /// 放置到异常处理窗口
        Consumer<? super Throwable> handler = errorHandler;

        if (exception == null) {
            exception = new NullPointerException("onError called with null. " +
                    "Null values are generally not allowed in 2.x operators and sources.");
        } else if (!isBugError(exception)) {
            // Example: an IOException arrives as UndeliverableException(IOException), while an
            // IllegalStateException is passed on unchanged.
            exception = new UndeliverableException(exception);
        }

        /// handler为空则直接打印堆栈
        if (handler != null) {
            try {
                handler.accept(exception);
                return;
            } catch (Throwable ex) {
                // A throwing handler has its own exception reported first, then control falls
                // through and the original exception is reported as well.
                ex.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, ex);
            }
        }
        exception.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }

    static boolean isBugError(Throwable ex) {
        return ex instanceof NullPointerException
                || ex instanceof IllegalArgumentException
                || ex instanceof CompositeException
                || ex instanceof MissingBackpressureException
                || ex instanceof IllegalStateException
                || ex instanceof OnErrorNotImplementedException;
    }

    public static void checkRunnable(Runnable source) {
        Objects.requireNonNull(source, "run is null");
    }

    public static void resetErrorHandler() {
        // emptyConsumer discards every error, so after a reset reportError returns right after
        // calling the handler.
        errorHandler = Functions.emptyConsumer();
        // The same handler is installed as RxJava's global error handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errorHandler);
    }

}
