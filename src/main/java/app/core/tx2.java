package app.core;

/**
 * javax.inject's Provider under its short name.
 */
public interface tx2<T> extends javax.inject.Provider<T> {
}
