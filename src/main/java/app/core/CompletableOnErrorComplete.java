package app.core;

import io.reactivex.exceptions.CompositeException;

/**
 * Completable that turns upstream errors accepted by the predicate into normal completion. Other
 * signals pass through unchanged.
 */
public final class CompletableOnErrorComplete extends CompletableBase {
    public final SubscribableSource source;
    public final ErrorPredicate predicate;

    public CompletableOnErrorComplete(SubscribableSource source, ErrorPredicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(FlowObserver downstream) {
        this.source.subscribe(new ErrorCompleteObserver(downstream));
    }

    public final class ErrorCompleteObserver implements FlowObserver {
        public final FlowObserver downstream;

        public ErrorCompleteObserver(FlowObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void onNext(Disposable2 disposable) {
            this.downstream.onNext(disposable);
        }

        @Override
        public void onError(Throwable e) {
            boolean test;
            try {
                // If the predicate itself throws, FatalErrors.throwIfFatal runs first. Otherwise
                // both errors go downstream as one CompositeException, with the original error
                // first.
                test = CompletableOnErrorComplete.this.predicate.test(e);
            } catch (Throwable predicateError) {
                FatalErrors.throwIfFatal(predicateError);
                this.downstream.onError(new CompositeException(e, predicateError));
                return;
            }
            // A matching error is swallowed and reported as completion.
            if (test) {
                this.downstream.onComplete();
            } else {
                this.downstream.onError(e);
            }
        }
    }
}
