package app.core;

/**
 * A component base (ReservedBaseD); it has no members.
 */
public abstract class AbstractComponent {
}
