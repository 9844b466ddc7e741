package app.core;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * RxJava 2's RxJavaPlugins under its short name.
 */
public final class fb3 {
    private fb3() {
    }

    /** onError */
    public static void s(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
