package app.core;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Cancellable;

/**
 * RxJava 2's ObservableEmitter under its short name, as handed to na2.q's callback.
 */
public final class wa2<T> {
    private final ObservableEmitter<T> emitter;

    public wa2(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    /** onNext */
    public void b(T value) {
        emitter.onNext(value);
    }

    /** onComplete */
    public void a() {
        emitter.onComplete();
    }

    public void onError(Throwable error) {
        emitter.onError(error);
    }

    /** setCancellable */
    public void c(Cancellable cancellable) {
        emitter.setCancellable(cancellable);
    }
}
