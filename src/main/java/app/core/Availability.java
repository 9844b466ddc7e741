/*
 * Declares a one-method interface answering a yes-or-no availability query.
 */
package app.core;

public interface Availability {
    boolean isAvailable();
}
