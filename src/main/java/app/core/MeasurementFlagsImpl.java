/*
 * Creates four boolean flags from one configuration builder when the class loads, each with its
 * own name and default. Each interface method answers by calling get on the matching flag.
 */
package app.core;

/** The measurement flags as the measurement configuration sets them (defaults off, enabled on). */
public final class MeasurementFlagsImpl implements MeasurementFlags {
    public static final FlagConfigBuilder config = new FlagConfigBuilder(ConfigNames.forPackage("com.google.android.gms.measurement"));
    public static final ConfigFlag primary = config.createFlag("measurement.client.primary", false);
    public static final ConfigFlag secondary = config.createFlag("measurement.client.secondary", false);
    public static final ConfigFlag tertiary = config.createFlag("measurement.client.tertiary", false);
    public static final ConfigFlag enabled = config.createFlag("measurement.client.enabled", true);

    @Override
    public boolean primaryFlag() {
        // The cast unboxes the value, so a null from get would throw NullPointerException here.
        return (Boolean) primary.get();
    }

    @Override
    public boolean secondaryFlag() {
        return (Boolean) secondary.get();
    }

    @Override
    public boolean tertiaryFlag() {
        return (Boolean) tertiary.get();
    }

    @Override
    public boolean enabled() {
        return (Boolean) enabled.get();
    }
}
