/*
 * Declares a no-argument supplier of an untyped value.
 */
package app.core;

public interface ValueProvider {
    Object get();
}
