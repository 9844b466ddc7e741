package app.core;

/** The TLS protocols a connection may use; null leaves the SSL context's defaults. */
public final class SslSettings {
    public static final SslSettings DEFAULT = new SslSettings(null);

    public final String[] protocols;

    public SslSettings(String[] protocols) {
        this.protocols = protocols;
    }
}
