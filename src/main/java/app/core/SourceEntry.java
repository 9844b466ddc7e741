package app.core;

/**
 * A part of DisposableSource's source graph; no member is called.
 */
public interface SourceEntry {
}
