/*
 * Makes the factory for a requested protocol version.
 */
package app.core;

public interface FactoryProvider {
    VersionedFactory createFactory(int version);
}
