package app.core;

import android.util.Log;

/**
 * The measurement client's side of its connection to the measurement service: the bound service, if
 * any, and whether the client was closed by an error.
 */
public class ClientHolder {
    public final ScionClock clock = new ScionClock();
    public RemoteService service;
    public boolean closed;

    public static RemoteService getService(ClientHolder holder) {
        return holder.service;
    }

    public static boolean isClosed(ClientHolder holder) {
        return holder.closed;
    }

    /** A fatal error closes the client; others are logged when asked to report them. */
    public static void handleError(ClientHolder holder, Exception error, boolean fatal, boolean report) {
        holder.closed |= fatal;
        if (report) {
            Log.w("FA", "Error with data collection. Data lost.", error);
        }
    }
}
