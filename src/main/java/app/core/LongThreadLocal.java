/*
 * Thread-local Long whose value starts at zero in every thread.
 */
package app.core;

public final class LongThreadLocal extends ThreadLocal<Long> {
    @Override
    public final Long initialValue() {
        return Long.valueOf(0);
    }
}
