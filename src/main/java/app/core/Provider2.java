/*
 * Supplier of a single object through get.
 */
package app.core;

public interface Provider2 {
    Object get();
}
