package app.core;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * An Observable built over one upstream source (ObservableWrapper).
 */
public abstract class UpstreamObservable extends Observable {
    public final ObservableSource source;

    public UpstreamObservable(ObservableSource source) {
        this.source = source;
    }
}
