package app.core;

/**
 * Empty abstract class: it declares no fields, methods or constructors.
 */
public abstract class ReservedMarkerA {}
