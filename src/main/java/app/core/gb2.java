package app.core;

import io.reactivex.ObservableSource;

/**
 * RxJava 2's ObservableSource under its short name.
 */
public interface gb2<T> extends ObservableSource<T> {
}
