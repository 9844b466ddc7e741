package app.core;

/** How a display request's items are shown. */
public enum DisplayType {
    LIST,
    GRID
}
