package app.core;

/**
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
public abstract class ReservedMarkerG {}
