package app.core;

/** Supplies one flag's value. */
public interface Supplier {
    Object get();
}
