/*
 * Abstract class with no members of its own; subclasses gain only its type.
 */
package app.core;

public abstract class AbstractPlaceholder {
}
