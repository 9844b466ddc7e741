package app.core;

/** Picks the wire rules for a protocol version. */
public interface FactoryPolicy {
    FactoryPolicy forVersion(int version);
}
