package app.core;

/** A session's handle: counts the components holding it, released one by one. */
public final class SessionHandle {
    public int holders;

    public synchronized void acquire() {
        holders++;
    }

    public synchronized void release() {
        if (holders > 0) {
            holders--;
        }
    }
}
