package app.core;

/** The current time in seconds. */
public final class CurrentTimeProvider {
    public static long current() {
        return System.currentTimeMillis() / 1000;
    }
}
