package app.core;

/** How a value class is represented. */
public interface ValueRepresentation {
}
