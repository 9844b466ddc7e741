/*
 * Singleton supplier whose get returns NodeContext.getLongValue() narrowed to int, so values
 * outside int range wrap.
 */
package app.core;

import java.util.List;

public final class ListSizeProvider implements ValueSupplier {
    public static final ListSizeProvider INSTANCE = new ListSizeProvider();

    @Override
    public final Object get() {
        List values = ValueRegistry.values;
        return (int) NodeContext.getLongValue();
    }
}
