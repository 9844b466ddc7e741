/*
 * Creates versioned factories up to a fixed ceiling of 66. createFactory pairs the requested
 * version with the default policy's settings for that version, and rejects any higher version with
 * IllegalArgumentException.
 */
package app.core;

public class FactoryCreator implements FactoryProvider {
    @Override
    public VersionedFactory createFactory(int i) {
        // Versions up to and including the limit are accepted: 66 builds a factory, while 67
        // throws.
        if (i <= getHighestSupportedVersion()) {
            return new VersionedFactoryImpl(i, createDefaultPolicy().forVersion(i));
        }
        throw new IllegalArgumentException("Cannot create factory with version " + i + ", highest supported version is " + getHighestSupportedVersion());
    }

    /**
     * A new policy is built on each createFactory call, and subclasses may override this method to
     * supply another.
     */
    public FactoryPolicy createDefaultPolicy() {
        return new DefaultFactoryPolicy();
    }

    public int getHighestSupportedVersion() {
        return 66;
    }
}
