package app.core;

/**
 * Empty base type that declares no members.
 */
public abstract class AbstractMarker {
}
