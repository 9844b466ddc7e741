/*
 * RxJava Observable that hands each subscriber straight to the wrapped source, adding no operators
 * of its own.
 */
package app.core;

public final class ChartTouchHandler extends io.reactivex.Observable {
    public final io.reactivex.ObservableSource host;

    public ChartTouchHandler(io.reactivex.ObservableSource host) {
        super();
        this.host = host;
    }

    @Override
    public void subscribeActual(io.reactivex.Observer o) {
        this.host.subscribe(o);
    }
}
