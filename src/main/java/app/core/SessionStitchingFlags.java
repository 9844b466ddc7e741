/*
 * Exposes two boolean flags, created once in a static block from a FlagFactory bound to a content
 * URI. Both default to false. isEnabled is fixed at true, while the other getters unbox the
 * current value of each flag.
 */
package app.core;

public final class SessionStitchingFlags implements FlagProvider {
    
    public static final BaseFlag clientDevFlag;
    public static final BaseFlag serviceFlag;

    static {
        FlagFactory factory = new FlagFactory(ConfigNames.contentUri("com.google.android.gms.measurement")).withLocalOverrides().withCaching();
        clientDevFlag = factory.createFlag("measurement.collection.enable_session_stitching_token.client.dev", false);
        serviceFlag = factory.createFlag("measurement.collection.enable_session_stitching_token.service", false);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isClientDevEnabled() {
        return ((Boolean) clientDevFlag.get()).booleanValue();
    }

    @Override
    public final boolean isServiceEnabled() {
        return ((Boolean) serviceFlag.get()).booleanValue();
    }
}
