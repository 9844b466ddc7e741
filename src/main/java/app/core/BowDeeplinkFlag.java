/*
 * Reports whether one boolean configuration flag, created with the value true, is on, for callers
 * of BowDeeplinkFlags.
 */
package app.core;

public final class BowDeeplinkFlag implements BowDeeplinkFlags {
    public static final ConfigFlag deeplinkFromBowFlag = new FlagConfigBuilder(ConfigNames.forPackage("com.google.android.gms.measurement")).configure().createFlag("measurement.sdk.collection.retrieve_deeplink_from_bow_2", true);

    @Override
    public final boolean getIsEnabled() {
        return (Boolean) deeplinkFromBowFlag.get();
    }
}
