/*
 * Immutable Summary holding six values given at construction, each returned unchanged by its
 * getter; the PlatformInfo is kept by reference.
 */
package app.core;

/** SessionInfo.Summary of the values it was made with. */
public final class SimpleSummary extends SessionInfo.Summary {
    public final String identifier;
    public final String versionName;
    public final String label;
    public final String key;
    public final int code;
    public final PlatformInfo platformInfo;

    /**
     * The four String parameters come first as identifier, versionName, label, key, so a swap
     * among them compiles without error; code is the only int.
     */
    public SimpleSummary(String identifier, String versionName, String label, String key, int code, PlatformInfo platformInfo) {
        this.identifier = identifier;
        this.versionName = versionName;
        this.label = label;
        this.key = key;
        this.code = code;
        this.platformInfo = platformInfo;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public PlatformInfo getPlatformInfo() {
        return platformInfo;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getKey() {
        return key;
    }
}
