/*
 * Composite source whose filter is final and always throws UnsupportedOperationException.
 */
package app.core;

public abstract class NonFilterableSource implements CompositeSource {
    @Override
    public final boolean filter(Object obj) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
