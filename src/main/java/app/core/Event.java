package app.core;

/**
 * What a ResultListener receives; no member is called.
 */
public interface Event {
}
