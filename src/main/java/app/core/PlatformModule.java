package app.core;

/** The internal.platform module: the platform the script runs on. */
public final class PlatformModule implements ScriptValue {
    public final String platform = "android";

    @Override
    public String toString() {
        return platform;
    }
}
