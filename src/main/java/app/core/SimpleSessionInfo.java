/*
 * Immutable SessionInfo that returns the summary, credentials and profile passed to its
 * constructor; the parts are held by reference, not copied, and nothing stops them being null.
 */
package app.core;

/** SessionInfo of the values it was made with. */
public final class SimpleSessionInfo extends SessionInfo {
    public final Summary summary;
    public final Credentials credentials;
    public final Profile profile;

    public SimpleSessionInfo(Summary summary, Credentials credentials, Profile profile) {
        this.summary = summary;
        this.credentials = credentials;
        this.profile = profile;
    }

    @Override
    public Summary getSummary() {
        return summary;
    }

    @Override
    public Profile getProfile() {
        return profile;
    }

    @Override
    public Credentials getCredentials() {
        return credentials;
    }
}
