/*
 * Lazily created singleton time source that returns wall-clock milliseconds since the epoch from
 * System.currentTimeMillis().
 */
package app.core;

public class SystemClock implements TimeSource {
    public static SystemClock INSTANCE;

    public static SystemClock getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new SystemClock();
        }
        return INSTANCE;
    }
    @Override
    public long timestamp() {
        return System.currentTimeMillis();
    }
}
