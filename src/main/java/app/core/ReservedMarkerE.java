package app.core;

/**
 * Interface declaring no methods, so implementers have nothing to provide.
 */
public interface ReservedMarkerE {
}
