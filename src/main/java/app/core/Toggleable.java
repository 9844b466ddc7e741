/*
 * A read-write enabled flag; implementations define what enabling affects.
 */
package app.core;

public interface Toggleable {
    boolean isEnabled();
    void setEnabled(boolean enabled);
}
