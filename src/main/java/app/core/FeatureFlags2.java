/*
 * Exposes FlagValues through a singleton whose delegate wraps a FlagValuesImpl. isFeatureEnabled
 * goes through INSTANCE and the delegate on each call and reports isEnabled.
 */
package app.core;

public final class FeatureFlags2 implements FlagSupplier {
    public static final FeatureFlags2 INSTANCE = new FeatureFlags2();
    public final FlagSupplier delegate = com.google.android.gms.internal.measurement.a.a(com.google.android.gms.internal.measurement.a.b(new FlagValuesImpl()));

    public FeatureFlags2() {
    }

    public static boolean isFeatureEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final FlagValues get() {
        return (FlagValues) this.delegate.get();
    }
}
