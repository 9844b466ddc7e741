/*
 * Carries the settings a connection is opened with: the protocol version, its factory, whether TLS
 * is allowed and which cipher suites to use. The fields are final, so settings change only by
 * building a new config through Builder.
 */
package app.core;

/** Protocol settings of a connection: the protocol version asked for and its reader/writer factory. */
public class ConnectionConfig {
    public final int version;
    public final VersionedFactory factory;
    public final boolean tls;
    public final String[] cipherSuites;

    public ConnectionConfig(int version, VersionedFactory factory, boolean tls, String[] cipherSuites) {
        this.version = version;
        this.factory = factory;
        this.tls = tls;
        this.cipherSuites = cipherSuites;
    }

    public static class Builder {
        private final int version;
        private final VersionedFactory factory;
        private boolean tls;
        /**
         * A config built without withCipherSuites gets an empty array, not null. tls stays false
         * unless allowTls is called, and nothing turns it back off.
         */
        private String[] cipherSuites = new String[0];

        public Builder(int version, VersionedFactory factory) {
            this.version = version;
            this.factory = factory;
        }

        public Builder allowTls() {
            tls = true;
            return this;
        }

        /**
         * The caller's array is kept as is, so later writes to it show in every config built from
         * it.
         */
        public Builder withCipherSuites(String... suites) {
            cipherSuites = suites;
            return this;
        }

        public ConnectionConfig build() {
            return new ConnectionConfig(version, factory, tls, cipherSuites);
        }
    }
}
