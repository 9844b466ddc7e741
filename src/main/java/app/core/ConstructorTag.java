package app.core;

/**
 * Tags the synthetic constructor of ConnectionKey; it carries nothing.
 */
public final class ConstructorTag {
}
