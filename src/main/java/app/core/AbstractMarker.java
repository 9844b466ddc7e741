package app.core;

/**
 * Empty base type that declares no members.
 * Empty abstract base with no members; subclasses inherit nothing from it.
 */
public abstract class AbstractMarker {
}
