package app.core;

/**
 * Combines Identifiable and Disposable2 and adds no members of its own.
 */
public interface CompositeSource extends Identifiable, Disposable2 {
}
