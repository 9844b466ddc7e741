package app.core;

/** One request to keep a connection: where to connect and how to retry. */
public class ConnectionRequest {
    public final ConnectionFactory connector;
    public final ReconnectStrategy reconnectStrategy;

    public ConnectionRequest(ConnectionFactory connector, ReconnectStrategy reconnectStrategy) {
        this.connector = connector;
        this.reconnectStrategy = reconnectStrategy;
    }

    @Override
    public String toString() {
        return "ConnectionRequest{" + connector + '}';
    }
}
