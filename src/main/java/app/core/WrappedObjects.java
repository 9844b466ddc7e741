package app.core;

/** Wraps objects for the measurement service. */
public final class WrappedObjects {
    public static ObjectWrapper wrap(Object value) {
        return RemoteWrapper.wrap(value);
    }
}
