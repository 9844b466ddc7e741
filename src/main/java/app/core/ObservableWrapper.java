package app.core;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Passes every event from the source to the downstream observer unchanged, with ForwardingObserver
 * placed between them.
 */
public final class ObservableWrapper extends UpstreamObservable {

    public ObservableWrapper(ObservableResult observableResult) {
        super(observableResult);
    }

    @Override
    public void subscribeActual(StreamObserver observer) {
        this.source.subscribe(new ForwardingObserver(observer));
    }

    public static final class ForwardingObserver implements StreamObserver, Disposable2 {
        public final StreamObserver actual;
        public Disposable2 upstream;

        public ForwardingObserver(StreamObserver observer) {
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
        public final void onSubscribe(Disposable2 disposable) {
            // validate refuses a second subscription, so upstream is set only once. Downstream
            // receives this wrapper, so its dispose reaches upstream.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.actual.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            // dispose and isDisposed need onSubscribe to have set upstream first.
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
