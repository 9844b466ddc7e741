/*
 * Singleton that exposes three measurement flags through static checks, all read from a
 * FlagsSupplier delegate built once in the constructor from a MeasurementFlagsImpl.
 */
package app.core;

public final class FeatureFlagChecks implements FlagsSupplier {
    public static final FeatureFlagChecks INSTANCE = new FeatureFlagChecks();
    public final FlagsSupplier delegate;

    public FeatureFlagChecks() {
        FlagsSupplier supplier = com.google.android.gms.internal.measurement.a.b(new MeasurementFlagsImpl());
        delegate = com.google.android.gms.internal.measurement.a.a(supplier);
    }

    public static boolean checkFlagTrue() {
        // primaryFlag is called but its value is dropped, so this check returns true in every
        // case.
        INSTANCE.getFlags().primaryFlag();
        return true;
    }

    public static boolean checkFlagB() {
        return INSTANCE.getFlags().secondaryFlag();
    }

    public static boolean checkFlagC() {
        return INSTANCE.getFlags().tertiaryFlag();
    }

    @Override
    public final MeasurementFlags getFlags() {
        return (MeasurementFlags) delegate.getFlags();
    }
}
