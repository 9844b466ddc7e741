/*
 * Supplies, through one shared instance, the current result of FeatureFlags3.isEnabled() each time
 * get is called.
 */
package app.core;

import java.util.List;

public final class EmptyDataSource implements FlagValueSupplier {
    public static final EmptyDataSource INSTANCE = new EmptyDataSource();

    @Override
    public final Object get() {
        List list = Constants.items;
        return FeatureFlags3.isEnabled();
    }
}
