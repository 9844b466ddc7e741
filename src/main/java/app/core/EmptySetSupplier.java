/*
 * Singleton Supplier, reached through INSTANCE, whose get returns the value of
 * FlagReader.readSet().
 */
package app.core;

import java.util.List;

public final class EmptySetSupplier implements Supplier {
    public static final EmptySetSupplier INSTANCE = new EmptySetSupplier();

    @Override
    public final Object get() {
        List emptyList;
        emptyList = Constants.DEFAULT_LIST;
        return FlagReader.readSet();
    }
}
