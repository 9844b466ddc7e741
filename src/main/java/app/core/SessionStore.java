package app.core;

/**
 * Records when a session was reset (ResetTask).
 */
public interface SessionStore {
    void record(long timestamp);
}
