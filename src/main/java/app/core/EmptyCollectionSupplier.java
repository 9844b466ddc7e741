package app.core;

import java.util.List;

/**
 * Stateless, so the single INSTANCE serves every caller.
 */
public final class EmptyCollectionSupplier implements ValueSupplier {
    public static final EmptyCollectionSupplier INSTANCE = new EmptyCollectionSupplier();

    @Override
    public final Object get() {
        // touches the registry so that it is initialized first
        List entries = SupplierRegistry.entries;
        return CollectionSource.createCollection();
    }
}
