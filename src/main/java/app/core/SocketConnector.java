/*
 * Connection factory for a fixed host and port. Each open call makes a new stream connection with
 * the configured connect and read timeouts. Default timeouts come from system properties.
 */
package app.core;

import java.io.IOException;

public class SocketConnector implements ConnectionFactory {
    /**
     * Read once at class initialisation, using 2000 and 15000 when a property is unset or not a
     * valid integer. Later property changes have no effect.
     */
    public static final int DEFAULT_CONNECT_TIMEOUT = Integer.getInteger("pipestone.socket.connect.timeout", 2000).intValue();
    public static final int DEFAULT_SO_TIMEOUT = Integer.getInteger("pipestone.socket.soTimeout", 15000).intValue();
    public final int connectTimeout;
    public final String host;
    public final int port;
    public final int soTimeout;

    /**
     * The constructor does not apply the defaults: callers pass all four values.
     */
    public SocketConnector(String str, int i, int i2, int i3) {
        this.host = str;
        this.port = i;
        this.connectTimeout = i2;
        this.soTimeout = i3;
    }

    @Override
    public Connection open() throws IOException {
        return SocketStreamConnection.connect(this.host, this.port, this.connectTimeout, this.soTimeout);
    }

    @Override
    public String toString() {
        // Example: host h and port 80 give "h:80".
        return this.host + ":" + this.port;
    }
}
