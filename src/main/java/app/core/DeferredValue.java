package app.core;

/** A value that is asked of its supplier only when it is used. */
public final class DeferredValue implements ScriptValue {
    public final Supplier supplier;

    public DeferredValue(Supplier supplier) {
        this.supplier = supplier;
    }
}
