/*
 * Wraps a Completable so that errors the predicate accepts turn into normal completion.
 * subscribeActual subscribes the source with an inner observer. That observer passes onSubscribe
 * and onComplete straight through to the downstream observer, and routes each error through the
 * predicate. For example, a predicate that matches timeouts makes a timed-out source complete,
 * while any other error still reaches downstream unchanged.
 */
package app.core;

import io.reactivex.exceptions.CompositeException;

public final class CompletableOnErrorComplete extends io.reactivex.Completable {
    public final io.reactivex.CompletableSource source;
    public final io.reactivex.functions.Predicate predicate;

    public CompletableOnErrorComplete(io.reactivex.CompletableSource source, io.reactivex.functions.Predicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(io.reactivex.CompletableObserver downstream) {
        // Nothing happens until subscription, and each subscriber gets its own inner observer, so
        // the wrapper can be subscribed more than once.
        this.source.subscribe(new ErrorCompleteObserver(downstream));
    }

    public final class ErrorCompleteObserver implements io.reactivex.CompletableObserver {
        public final io.reactivex.CompletableObserver downstream;

        public ErrorCompleteObserver(io.reactivex.CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            // The source's Disposable is handed on directly, so disposing downstream disposes the
            // source.
            this.downstream.onSubscribe(disposable);
        }

        @Override
        public void onError(Throwable e) {
            boolean test;
            try {
                // If the predicate itself throws, io.reactivex.exceptions.Exceptions.throwIfFatal runs first. Otherwise
                // both errors go downstream as one CompositeException, with the original error
                // first.
                test = CompletableOnErrorComplete.this.predicate.test(e);
            } catch (Throwable predicateError) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(predicateError);
                this.downstream.onError(new CompositeException(e, predicateError));
                return;
            }
            // A true result swallows the error and completes; a false result forwards the same
            // Throwable object.
            if (test) {
                this.downstream.onComplete();
            } else {
                this.downstream.onError(e);
            }
        }
    }
}
