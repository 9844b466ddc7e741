/*
 * Singleton supplier that returns Constants.getValue() narrowed by an int cast and boxed as an
 * Integer.
 */
package app.core;

import java.util.List;

public final class IntValueSupplier implements Supplier {
    public static final IntValueSupplier INSTANCE = new IntValueSupplier();

    @Override
    public final Object get() {
        List values = ValueRegistry.VALUES;
        return Integer.valueOf((int) Constants.getValue());
    }
}
