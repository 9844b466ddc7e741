/*
 * A FactoryPolicy whose forVersion ignores the version and returns itself.
 */
package app.core;

public class DefaultFactoryPolicy implements FactoryPolicy {
    @Override
    public FactoryPolicy forVersion(int version) {
        return this;
    }
}
