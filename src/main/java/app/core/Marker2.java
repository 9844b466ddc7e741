/*
 * Interface with no members of its own; implementers gain only its type.
 */
package app.core;

public interface Marker2 {
}
