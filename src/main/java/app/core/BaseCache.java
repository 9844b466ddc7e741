package app.core;

/**
 * Empty abstract base with no members; subclasses supply all state.
 * Empty abstract base with no fields or methods.
 */
public abstract class BaseCache {}
