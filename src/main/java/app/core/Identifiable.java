package app.core;

/**
 * An object that carries an identity and tells whether another object matches it (CompositeSource
 * joins it with Disposable; NonFilterableSource refuses to filter).
 */
public interface Identifiable {
    boolean filter(Object obj);
}
