package app.core;

/** Interface that allows to get value */
public interface ValueSupplier {
    // ---------- Public

    /**
     * Returns value of object.
     *
     * @return  instance of value.
     */
    Object get();

    default Object getValue() {
        return get();
    }
}
