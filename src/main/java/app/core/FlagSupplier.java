package app.core;

/** Supplies a set of flag values. */
public interface FlagSupplier {
    Object get();
}
