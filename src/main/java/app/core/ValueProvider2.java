/*
 * Singleton supplier whose get returns ValueSource.current() afresh on every call.
 */
package app.core;

import java.util.List;

public final class ValueProvider2 implements ValueSupplier {
    public static final ValueProvider2 INSTANCE = new ValueProvider2();

    @Override
    public final Object get() {
        List values = ValueRegistry.values;
        return ValueSource.current();
    }
}
