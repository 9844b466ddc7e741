package app.core;

/** The model item that a view binder shows. */
public interface ItemModel {
}
