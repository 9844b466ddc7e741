/*
 * Declares an empty abstract subtype of MarkerBase that adds no members.
 */
package app.core;

public abstract class CompositeMarker extends MarkerBase {
}
