package app.core;

/**
 * Times a measurement session: the host whose session store ResetTask records into, and the reset
 * that is pending, if any.
 */
public final class SessionTimer {
    public final SessionHost host;
    public Runnable pendingTask;

    public SessionTimer(SessionHost host) {
        this.host = host;
    }
}
