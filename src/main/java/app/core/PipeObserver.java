package app.core;

/** Observes a pipe's values. */
public interface PipeObserver {
    /** Gets the values, the end or the error of a pipe, and is told to run an action when it closes. */
    interface Listener {
        void onNext(Object value);

        void onComplete();

        void onError(Throwable error);

        void doOnClose(Runnable action);
    }
}
