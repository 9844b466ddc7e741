/*
 * Opens an HTTP connection, waits for the status code, and logs a warning for any code outside 200
 * to 299, disconnecting once a connection was opened. I/O and runtime errors, such as a malformed
 * URL, are logged rather than thrown.
 */
package app.core;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sends a GET to a URL and drops the answer. */
public final class UrlPinger {
    public static void ping(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    Log.w("HttpUrlPinger", "Received non-success response code " + code + " from pinging URL: " + url);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            Log.w("HttpUrlPinger", "Error while pinging URL: " + url, e);
        }
    }
}
