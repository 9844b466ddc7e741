package app.core;

/**
 * Abstract class left empty: no members, no fields, nothing to override.
 */
public abstract class ReservedMarkerF {}
