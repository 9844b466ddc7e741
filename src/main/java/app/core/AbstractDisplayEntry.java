/*
 * Declares an empty abstract base type that adds no state or behavior.
 */
package app.core;

public abstract class AbstractDisplayEntry {
}
