package app.core;

/**
 * Marks an object that carries an identity (CompositeSource joins it with Disposable); no member is called.
 */
public interface Identifiable {
}
