package app.core;

/**
 * What a ResultMapper maps a value to; no member is called.
 */
public interface MappedValue {
}
