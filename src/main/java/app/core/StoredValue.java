package app.core;

/**
 * A value kept in a KeyValueStore; no member is called.
 */
public interface StoredValue {
}
