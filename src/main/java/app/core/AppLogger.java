package app.core;

/**
 * Where library code logs messages and caught exceptions (LogcatLogger writes them to logcat).
 */
public interface AppLogger {
    void logError(Exception e);

    void logMessage(String message);
}
