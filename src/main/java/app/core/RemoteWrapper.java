package app.core;

/** Wraps objects for the measurement service. */
public final class RemoteWrapper {
    public static ObjectWrapper wrap(Object value) {
        return new ObjectWrapper(value);
    }
}
