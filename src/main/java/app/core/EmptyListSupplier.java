package app.core;

import java.util.List;

/**
 * Stateless, so the single INSTANCE serves every caller.
 */
public final class EmptyListSupplier implements ValueSupplier {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

    @Override
    public final Object get() {
        // touches the registry so that it is initialized first
        List entries = SupplierRegistry.entries;
        return ListSource.createList();
    }
}
