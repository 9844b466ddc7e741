/*
 * Callbacks of the session daemon. Connect and disconnect come with both session and request,
 * failures with the request and their cause. Errors, shutdown and stopping carry no request.
 */
package app.core;

import java.io.IOException;

/** What the session daemon reports about its connections. */
public interface ConnectionListener {
    void onConnected(ProtocolSession session, ConnectionRequest request);

    void onDisconnected(ProtocolSession session, ConnectionRequest request);

    void onConnectionFailed(ConnectionRequest request, Exception cause);

    void onNetworkError(ConnectionRequest request, IOException cause);

    void onReconnectDenied(ConnectionRequest request);

    void onError(Throwable error);

    void onShutdown();

    void onStopped();
}
