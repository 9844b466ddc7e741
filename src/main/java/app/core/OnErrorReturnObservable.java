/*
 * Single that replaces an upstream error with a success value. Each subscriber gets its own
 * wrapping observer. Success and subscription pass straight through. On error the replacement
 * comes from the function, or from the default value when there is no function.
 */
package app.core;

import io.reactivex.exceptions.CompositeException;

public final class OnErrorReturnObservable extends io.reactivex.Single {
    public final io.reactivex.SingleSource source;
    public final io.reactivex.functions.Function function;
    public final Object defaultValue;

    public OnErrorReturnObservable(io.reactivex.SingleSource singleValueSource, io.reactivex.functions.Function valueFunction, Object obj) {
        this.source = singleValueSource;
        this.function = valueFunction;
        this.defaultValue = obj;
    }

    public final class ErrorReturnObserver implements io.reactivex.SingleObserver {
        public final io.reactivex.SingleObserver downstream;

        public ErrorReturnObserver(io.reactivex.SingleObserver resultObserver) {
            this.downstream = resultObserver;
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable disposable2) {
            // The upstream disposable goes to the downstream unchanged, so disposing downstream
            // cancels the source directly.
            this.downstream.onSubscribe(disposable2);
        }

        @Override
        public void onSuccess(Object obj) {
            this.downstream.onSuccess(obj);
        }

        @Override
        public void onError(Throwable th) {
            Object apply;
            // A non-null function always wins, even when a default value was also given.
            if (OnErrorReturnObservable.this.function != null) {
                try {
                    apply = OnErrorReturnObservable.this.function.apply(th);
                } catch (Throwable th2) {
                    // Fatal throwables are rethrown. Other failures of the function reach
                    // downstream as a CompositeException together with the original error.
                    io.reactivex.exceptions.Exceptions.throwIfFatal(th2);
                    this.downstream.onError(new CompositeException(th, th2));
                    return;
                }
            } else {
                apply = OnErrorReturnObservable.this.defaultValue;
            }
            // A null replacement becomes a NullPointerException whose cause is the original error.
            if (apply == null) {
                NullPointerException nullPointerException = new NullPointerException("Value supplied was null");
                nullPointerException.initCause(th);
                this.downstream.onError(nullPointerException);
                return;
            }
            this.downstream.onSuccess(apply);
        }
    }

    @Override
    public void subscribeActual(io.reactivex.SingleObserver resultObserver) {
        this.source.subscribe(new ErrorReturnObserver(resultObserver));
    }
}
