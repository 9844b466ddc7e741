/*
 * Opens a TCP socket with connect and read timeouts, then wraps its streams as a StreamConnection.
 */
package app.core;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketStreamConnection extends StreamConnection {
    public SocketStreamConnection(Socket socket) throws IOException {
        super(socket.getInputStream(), socket.getOutputStream());
    }

    public static Connection connect(String host, int port, int connectTimeout, int readTimeout) throws IOException {
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), connectTimeout);
        // Blocking reads throw SocketTimeoutException after readTimeout milliseconds.
        socket.setSoTimeout(readTimeout);
        return new SocketStreamConnection(socket);
    }
}
