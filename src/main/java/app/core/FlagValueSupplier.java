package app.core;

/** Supplies one flag's value. */
public interface FlagValueSupplier {
    Object get();
}
