package app.core;

/** A type as reflection describes it. */
public interface TypeDescriptor {
}
