package app.core;

/**
 * Empty abstract class, with no state, no methods and no constructor declared.
 */
public abstract class ReservedMarkerJ {}
