package app.core;

/** A provider of one Dagger binding. */
public interface ProvisionFactory<T> extends javax.inject.Provider<T> {
}
