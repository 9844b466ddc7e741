/*
 * TimeSource backed by the wall clock, giving milliseconds since the Unix epoch.
 */
package app.core;

public class SystemTimeSource implements TimeSource {
    @Override
    public long timestamp() {
        return System.currentTimeMillis();
    }
}
