package app.core;

import android.os.Handler;
import android.os.Looper;

/** The measurement service's connection: its host and the handler its timeouts run on. */
public class ConnectionManager {
    public final ScionHost host;
    public final Handler handler;

    public ConnectionManager(ScionHost host, Looper looper) {
        this.host = host;
        this.handler = new Handler(looper);
    }

    public static Handler getHandler(ConnectionManager manager) {
        return manager.handler;
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Not on the connection's worker thread");
        }
    }
}
