package app.core;

/**
 * Interface with no methods; implementing it adds no behaviour at all.
 */
public interface ReservedMarkerC {
}
