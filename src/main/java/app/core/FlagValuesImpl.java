package app.core;

/** The feature flag as the measurement configuration sets it (default on). */
public final class FlagValuesImpl implements FlagValues {
    public static final ConfigFlag flag = new FlagConfigBuilder(ConfigNames.forPackage("com.google.android.gms.measurement")).createFlag("measurement.feature.enabled", true);

    @Override
    public boolean isEnabled() {
        return (Boolean) flag.get();
    }
}
