package app.core;

/** Marks the lists that lite messages make themselves. */
public interface ListMarker {
}
