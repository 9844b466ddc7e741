package app.core;

/**
 * Declares an empty abstract class that carries no state or behaviour.
 */
public abstract class ReservedMarkerD {}
