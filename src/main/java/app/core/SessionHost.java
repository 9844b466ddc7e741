package app.core;

/**
 * Gives a SessionTimer the store of session times.
 */
public interface SessionHost {
    SessionStore getSessionStore();
}
