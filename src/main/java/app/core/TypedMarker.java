package app.core;

/**
 * Declares nothing beyond TypeMarker.
 */
public interface TypedMarker extends TypeMarker {
}
