/*
 * Declares a single-method interface exposing a long timestamp value.
 */
package app.core;

public interface Timestamped {
    long getTimestamp();
}
