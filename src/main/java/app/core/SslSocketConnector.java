/*
 * Opens a TLS connection to a fixed host and port: it creates an unconnected socket from the SSL
 * context, limits its protocols when given, turns on host-name checking, connects, completes the
 * handshake and wraps the socket as a Connection. Any IOException or runtime failure closes the
 * socket before the error is rethrown.
 */
package app.core;

import java.io.IOException;
import java.net.InetSocketAddress;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/** Opens TLS connections to the server with the given SSL context. */
public class SslSocketConnector implements ConnectionFactory {
    public final SSLContext sslContext;
    public final SslSettings settings;
    public final String host;
    public final int port;
    public final int timeout;

    public SslSocketConnector(SSLContext sslContext, SslSettings settings, String host, int port, int timeout) {
        this.sslContext = sslContext;
        this.settings = settings;
        this.host = host;
        this.port = port;
        this.timeout = timeout;
    }

    @Override
    public Connection open() throws IOException {
        SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket();
        try {
            if (settings.protocols != null) {
                socket.setEnabledProtocols(settings.protocols);
            }
            SSLParameters params = socket.getSSLParameters();
            // With the HTTPS algorithm the handshake fails unless the server certificate matches
            // host.
            params.setEndpointIdentificationAlgorithm("HTTPS");
            socket.setSSLParameters(params);
            // the timeout bounds both the connect and each read
            socket.connect(new InetSocketAddress(host, port), timeout);
            // A timeout of 0 means no limit for both the connect and reads.
            socket.setSoTimeout(timeout);
            // Handshaking here, inside the try, makes certificate and protocol errors surface from
            // open and close the socket.
            socket.startHandshake();
            return new SocketStreamConnection(socket);
        } catch (IOException | RuntimeException e) {
            socket.close();
            throw e;
        }
    }

    @Override
    public String toString() {
        return "ssl://" + host + ":" + port;
    }
}
