package app.core;

/** A class found by its id. */
public interface ClassEntry {
}
