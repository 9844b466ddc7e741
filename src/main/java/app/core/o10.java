package app.core;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 2's CompositeDisposable under its short name.
 */
public final class o10 {
    final CompositeDisposable disposables = new CompositeDisposable();

    /** clear: disposes what it holds and stays usable */
    public void d() {
        disposables.clear();
    }
}
