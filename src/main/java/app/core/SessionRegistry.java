package app.core;

/**
 * Makes the protocol session of each new connection and keeps the server session id, so that a
 * reconnect asks the server to restore the session (its login).
 */
public abstract class SessionRegistry {
    public volatile String sessionId;

    public abstract ProtocolSession newSession();

    /** Called after the handshake; tells whether the server restored the previous session. */
    public void checkRestore(TransportChannel channel) {
        boolean restored = channel.restored && channel.sessionId.equals(sessionId);
        sessionId = channel.sessionId;
        onRestore(restored);
    }

    protected abstract void onRestore(boolean restored);
}
