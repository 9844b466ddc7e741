package app.core;

/** A session that components are bound to, with its handle. */
public class Session {
    public final SessionHandle handle = new SessionHandle();

    public SessionHandle getHandle() {
        return handle;
    }
}
