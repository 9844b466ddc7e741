package app.core;

public final class ChartTouchHandler extends EventSource {
    public final ObservableResult host;

    public ChartTouchHandler(ObservableResult host) {
        super();
        this.host = host;
    }

    @Override
    public void subscribeActual(EventObserver o) {
        this.host.subscribe(o);
    }
}
