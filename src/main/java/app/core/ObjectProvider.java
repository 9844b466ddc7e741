/*
 * Interface for a source that hands out one object through a().
 */
package app.core;

public interface ObjectProvider {
    Object a();
}
