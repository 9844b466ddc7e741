package app.core;

/**
 * Abstract class with an empty body, so subclasses inherit nothing from it.
 */
public abstract class ReservedMarkerB {}
