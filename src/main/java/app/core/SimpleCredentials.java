/*
 * Immutable Credentials that holds the name, version and verified flag passed in; each getter
 * returns its field unchanged, with no checks, so null strings pass through as given.
 */
package app.core;

/** SessionInfo.Credentials of the values it was made with. */
public final class SimpleCredentials extends SessionInfo.Credentials {
    public final String name;
    public final String version;
    public final boolean verified;

    public SimpleCredentials(String name, String version, boolean verified) {
        this.name = name;
        this.version = version;
        this.verified = verified;
    }

    @Override
    public boolean isVerified() {
        return verified;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getVersion() {
        return version;
    }
}
