package app.core;

import io.reactivex.subjects.BehaviorSubject;

/**
 * RxJava 2's BehaviorSubject under its short name: an na2 that replays its latest value.
 */
public final class yk<T> extends na2<T> {
    private final BehaviorSubject<T> subject;

    private yk(BehaviorSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    /** create */
    public static <T> yk<T> h0() {
        return new yk<>(BehaviorSubject.create());
    }

    /** createDefault */
    public static <T> yk<T> i0(T value) {
        return new yk<>(BehaviorSubject.createDefault(value));
    }

    /** onNext */
    public void b(T value) {
        subject.onNext(value);
    }
}
