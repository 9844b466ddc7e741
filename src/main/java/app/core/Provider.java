/*
 * Declares one method, invoke, which returns a FlowSource.
 */
package app.core;

public interface Provider {
    FlowSource invoke();
}
