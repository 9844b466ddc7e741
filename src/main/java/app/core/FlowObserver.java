/*
 * Callback contract for a stream: completion, receipt of an RxJava Disposable, and failure.
 */
package app.core;

public interface FlowObserver {
    void onComplete();

    void onNext(io.reactivex.disposables.Disposable disposable2);

    void onError(Throwable th);
}
