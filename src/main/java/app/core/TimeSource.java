/*
 * Source of a timestamp as a long.
 */
package app.core;

public interface TimeSource {
    long timestamp();
}
