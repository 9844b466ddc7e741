package app.core;

public interface RemoteCallable {
    /**
     * Continuation-passing signature; callers must handle whatever Object the implementation
     * returns.
     */
    Object call(String value, c50 continuation);
}
