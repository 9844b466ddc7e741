/*
 * A shared singleton whose constructor builds its supplier once, passing a new
 * MeasurementFlagsImpl through a.b and then a.a. get casts the supplier's value to
 * MeasurementFlags, and isEnabled returns that value's enabled flag.
 */
package app.core;

public final class FeatureFlags3 implements ValueSupplier {

    public static final FeatureFlags3 INSTANCE = new FeatureFlags3();

    public final ValueSupplier supplier;

    public FeatureFlags3()
    {
        ValueSupplier instanceSupplier = com.google.android.gms.internal.measurement.a.b(new MeasurementFlagsImpl());
        supplier = com.google.android.gms.internal.measurement.a.a(instanceSupplier);
    }

    public static boolean isEnabled()
    {
        return INSTANCE.get().enabled();
    }

    @Override
    public final MeasurementFlags get()
    {
        return (MeasurementFlags) supplier.get();
    }
}
