package app.core;

import io.reactivex.disposables.Disposable;

/**
 * RxKotlin's addTo under its short name.
 */
public final class ai0 {
    private ai0() {
    }

    public static Disposable a(Disposable disposable, o10 composite) {
        composite.disposables.add(disposable);
        return disposable;
    }
}
