/*
 * Declares a single-method mapping from any object to a MappedValue.
 */
package app.core;

public interface ResultMapper {
    MappedValue map(Object obj);
}
