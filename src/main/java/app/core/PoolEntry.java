package app.core;

/**
 * What a Pool hands out; no member is called.
 */
public interface PoolEntry {
}
