/*
 * Singleton Supplier whose get returns CurrentTimeProvider.current() cast to int and boxed.
 */
package app.core;

import java.util.List;

public final class ProcessIdSupplier implements Supplier {
    public static final ProcessIdSupplier INSTANCE = new ProcessIdSupplier();

    @Override
    public final Object get() {
        List constants = Constants.VALUES;
        return (int) CurrentTimeProvider.current();
    }
}
