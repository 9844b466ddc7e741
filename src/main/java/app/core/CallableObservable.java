package app.core;

import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;

public final class CallableObservable extends io.reactivex.Single {
    public final Callable callable;

    public CallableObservable(Callable callable) {
        this.callable = callable;
    }

    /**
     * The disposable goes to the observer before the call, so cancelling early skips the callable.
     * A null result is turned into an error. After disposal nothing reaches the observer, and a
     * late error goes to RxJavaPlugins.onError instead.
     */
    @Override
    public void subscribeActual(io.reactivex.SingleObserver observer) {
        io.reactivex.disposables.Disposable andSet = io.reactivex.disposables.Disposables.empty();
        observer.onSubscribe(andSet);
        if (!andSet.isDisposed()) {
            Object t = null;
            try {
                t = ObjectChecks.requireNonNull(this.callable.call(), "The callable returned a null value");
            } catch (Throwable th) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(th);
                if (!andSet.isDisposed()) {
                    observer.onError(th);
                    return;
                } else {
                    RxJavaPlugins.onError(th);
                    return;
                }
            }
            if (!andSet.isDisposed()) {
                observer.onSuccess(t);
            }
        }
    }
}
