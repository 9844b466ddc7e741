package app.core;

/** The platform the app runs on: its version and build. */
public final class PlatformInfo {
    public final String version;
    public final String build;

    public PlatformInfo(String version, String build) {
        this.version = version;
        this.build = build;
    }
}
