package app.core;

/**
 * Holds one value (ValueWrappers.wrap); no member is called.
 */
public interface ValueHolder {
}
