/*
 * Wraps an ObservableSource so each subscriber gets its items, errors and completion through a
 * ForwardingObserver. That observer passes every signal straight through and stands in for the
 * upstream Disposable.
 */
package app.core;

import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableWrapper extends UpstreamObservable {

    public ObservableWrapper(io.reactivex.ObservableSource observableResult) {
        super(observableResult);
    }

    @Override
    public void subscribeActual(io.reactivex.Observer observer) {
        this.source.subscribe(new ForwardingObserver(observer));
    }

    public static final class ForwardingObserver implements io.reactivex.Observer, io.reactivex.disposables.Disposable {
        public final io.reactivex.Observer actual;
        public io.reactivex.disposables.Disposable upstream;

        public ForwardingObserver(io.reactivex.Observer observer) {
            this.actual = observer;
        }

        @Override
        public final void onComplete() {
            this.actual.onComplete();
        }

        @Override
        public final void onNext(Object obj) {
            this.actual.onNext(obj);
        }

        @Override
        public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            // DisposableHelper.validate accepts only the first Disposable. A second onSubscribe
            // has its Disposable disposed and is not forwarded. Downstream receives this wrapper,
            // so its dispose reaches upstream.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.actual.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            // upstream is set only in onSubscribe, so dispose and isDisposed need onSubscribe to
            // have run first.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onError(Throwable th) {
            this.actual.onError(th);
        }
    }
}
