package app.core;

/** The visibility of a declaration. */
public interface VisibilityInfo {
}
