/*
 * Measurement-service client whose connection state is a single flag. Connect sets the flag and
 * reports onConnected with an empty bundle. Disconnect clears it and reports a suspension to the
 * same callbacks. Each client builds its own ScionHost from the options' apiKey, which becomes
 * that host's app id. checkOnWorkerThread throws unless it is called on the thread of the looper
 * given at construction.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

/**
 * The measurement service's client: connect and disconnect tell the callbacks; calls that touch the
 * connection must run on the client's worker looper.
 */
public class ServiceClient implements ApiDescriptor.Client {
    public final Context context;
    public final Looper looper;
    public final ClientConfig clientSettings;
    public final ClientOptions options;
    public final ConnectionCallback connectionCallbacks;
    public final ConnectionFailureListener failureListener;
    public final ScionHost host;
    public boolean connected;

    public ServiceClient(Context context, Looper looper, ClientConfig clientSettings, ClientOptions options, ConnectionCallback connectionCallbacks, ConnectionFailureListener failureListener) {
        this.context = context;
        this.looper = looper;
        this.clientSettings = clientSettings;
        this.options = options;
        this.connectionCallbacks = connectionCallbacks;
        this.failureListener = failureListener;
        // With null options, the host's app id is null.
        this.host = new ScionHost(options != null ? options.apiKey : null);
    }

    public void checkOnWorkerThread() {
        // Looper.myLooper returns null on a thread that has no looper, which also differs from
        // looper and so throws.
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Not on the client's worker thread");
        }
    }

    /**
     * Connect does not check the flag first, so calling it twice reports onConnected twice.
     */
    public void connect() {
        connected = true;
        connectionCallbacks.onConnected(Bundle.EMPTY);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void disconnect() {
        // Only a change from connected to disconnected reports a suspension; a second disconnect
        // stays silent.
        if (connected) {
            connected = false;
            connectionCallbacks.onConnectionSuspended(1);
        }
    }
}
