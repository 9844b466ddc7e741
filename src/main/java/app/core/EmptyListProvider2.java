package app.core;

import java.util.List;

/**
 * Holds no state, so the shared INSTANCE serves every caller.
 */
public final class EmptyListProvider2 implements Supplier {
    public static final EmptyListProvider2 INSTANCE = new EmptyListProvider2();

    @Override
    public final Object get() {
        // Reading the flag list makes sure its class is initialised first.
        List flags = FlagRegistry.FLAGS;
        // Returns the result of FlagDefaults.create on every call.
        return FlagDefaults.create();
    }
}
