/*
 * Declares three no-argument clock methods that each return a long millisecond value.
 */
package app.core;

public interface TimeProvider {
    long elapsedMillis();

    long monotonicMillis();

    long wallClockMillis();
}
