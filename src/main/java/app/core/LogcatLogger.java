/*
 * AppLogger that writes to Android logcat under a fixed tag. Messages go out at the priority given
 * at construction, while exceptions are always logged at warning level with their stack trace.
 */
package app.core;

import android.util.Log;

public final class LogcatLogger implements AppLogger {
    public final int priority;
    public final String tag;

    public LogcatLogger(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    @Override
    public void logError(Exception e) {
        Log.w(this.tag, e.getMessage(), e);
    }

    @Override
    public void logMessage(String message) {
        Log.println(this.priority, this.tag, message);
    }
}
