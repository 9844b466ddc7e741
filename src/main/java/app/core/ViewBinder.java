package app.core;

/** A list row that shows one item at a position of its list. */
public interface ViewBinder {
    void bind(Object item);

    void setPosition(int position);
}
