package app.core;

/** One request to keep a connection: where to connect and how to retry. */
public class ConnectionRequest {
    public final ConnectionFactory connector;
    public final ReconnectStrategy reconnectStrategy;
    /** Holds the server session id that the handshake asks to restore. */
    public final SessionRegistry sessions;

    public ConnectionRequest(ConnectionFactory connector, ReconnectStrategy reconnectStrategy, SessionRegistry sessions) {
        this.connector = connector;
        this.reconnectStrategy = reconnectStrategy;
        this.sessions = sessions;
    }

    @Override
    public String toString() {
        return "ConnectionRequest{" + connector + '}';
    }
}
