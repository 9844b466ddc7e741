/*
 * Singleton Supplier, reached through INSTANCE, whose get returns the list from
 * FlagReader.readList().
 */
package app.core;

import java.util.List;

public final class EmptyListSupplier2 implements Supplier {
    public static final EmptyListSupplier2 INSTANCE = new EmptyListSupplier2();

    @Override
    public final Object get() {
        List emptyList;
        emptyList = Constants.DEFAULT_LIST;
        return FlagReader.readList();
    }
}
