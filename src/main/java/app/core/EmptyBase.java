package app.core;

/**
 * Declares nothing and serves only as a common supertype.
 */
public abstract class EmptyBase {
}
