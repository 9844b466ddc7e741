package app.core;

/**
 * Declares an abstract class whose body holds no members at all.
 */
public abstract class ReservedMarkerH {}
