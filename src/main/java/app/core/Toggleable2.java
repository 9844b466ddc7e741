/*
 * Declares a single-method interface reporting whether something is enabled.
 */
package app.core;

public interface Toggleable2 {
    boolean isEnabled();
}
