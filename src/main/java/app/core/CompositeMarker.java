package app.core;

/**
 * Adds no members and only tags a type as both MarkerBase and this.
 */
public interface CompositeMarker extends MarkerBase {
}
