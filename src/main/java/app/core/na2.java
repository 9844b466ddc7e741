package app.core;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;

/**
 * RxJava 2's Observable under its short name. It is an io.reactivex.Observable, so it goes wherever
 * one is taken; its operators hand on to RxJava and give back na2 (also named app.core.Observable).
 */
public class na2<T> extends Observable<T> {
    private final ObservableSource<T> source;

    protected na2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** An na2 is returned as is; any other source is wrapped. */
    @SuppressWarnings("unchecked")
    public static <T> na2<T> wrap(ObservableSource<T> source) {
        return source instanceof na2 ? (na2<T>) source : new na2<>(source);
    }

    /** Emitter handed to {@link #q}. */
    public interface OnSubscribe<T> {
        void subscribe(wa2<T> emitter) throws Exception;
    }

    public static <T> na2<T> O(T item) {
        return just(item);
    }

    public static <T1, T2, R> na2<R> k(ObservableSource<? extends T1> source1, ObservableSource<? extends T2> source2, BiFunction<? super T1, ? super T2, ? extends R> combiner) {
        return combineLatest(source1, source2, combiner);
    }

    public static <T1, T2, T3, R> na2<R> l(ObservableSource<? extends T1> source1, ObservableSource<? extends T2> source2, ObservableSource<? extends T3> source3, Function3<? super T1, ? super T2, ? super T3, ? extends R> combiner) {
        return combineLatest(source1, source2, source3, combiner);
    }

    public static <T> na2<T> q(OnSubscribe<T> onSubscribe) {
        return create(emitter -> onSubscribe.subscribe(new wa2<>(emitter)));
    }

    public static <T> na2<T> just(T item) {
        return wrap(Observable.just(item));
    }

    public static <T> na2<T> create(ObservableOnSubscribe<T> onSubscribe) {
        return wrap(Observable.create(onSubscribe));
    }

    public static <T1, T2, R> na2<R> combineLatest(ObservableSource<? extends T1> source1, ObservableSource<? extends T2> source2, BiFunction<? super T1, ? super T2, ? extends R> combiner) {
        return wrap(Observable.combineLatest(source1, source2, combiner));
    }

    public static <T1, T2, T3, R> na2<R> combineLatest(ObservableSource<? extends T1> source1, ObservableSource<? extends T2> source2, ObservableSource<? extends T3> source3, Function3<? super T1, ? super T2, ? super T3, ? extends R> combiner) {
        return wrap(Observable.combineLatest(source1, source2, source3, combiner));
    }

    public static <T> na2<T> merge(ObservableSource<? extends T> source1, ObservableSource<? extends T> source2) {
        return wrap(Observable.merge(source1, source2));
    }

    /** map */
    public final <R> na2<R> P(Function<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    /** startWith */
    public final na2<T> W(T item) {
        return wrap(startWith(item));
    }

    /** distinctUntilChanged */
    public final na2<T> t() {
        return wrap(distinctUntilChanged());
    }

    /** distinctUntilChanged */
    public final na2<T> e() {
        return wrap(distinctUntilChanged());
    }

    /** filter */
    public final na2<T> D(Predicate<? super T> predicate) {
        return wrap(filter(predicate));
    }

    /** switchMap */
    public final <R> na2<R> G(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return wrap(switchMap(mapper));
    }

    /** doOnNext */
    public final na2<T> y(Consumer<? super T> onNext) {
        return wrap(doOnNext(onNext));
    }

    /** doOnDispose */
    public final na2<T> v(Action onDispose) {
        return wrap(doOnDispose(onDispose));
    }

    /** subscribe */
    public final Disposable X(Consumer<? super T> onNext) {
        return subscribe(onNext);
    }

    /** observeOn */
    public final na2<T> S(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** filter, for Kotlin lambdas: keeps the result an na2. */
    public final na2<T> filter(Function1<? super T, Boolean> predicate) {
        return wrap(filter((Predicate<T>) predicate::invoke));
    }

    /** map, for Kotlin lambdas: keeps the result an na2. */
    public final <R> na2<R> map(Function1<? super T, ? extends R> mapper) {
        return wrap(map((Function<T, R>) mapper::invoke));
    }
}
