package app.core;

/** Options of a client; DEFAULT has none. */
public final class ClientOptions {
    public static final ClientOptions DEFAULT = new ClientOptions(null);
    public final String apiKey;

    public ClientOptions(String apiKey) {
        this.apiKey = apiKey;
    }
}
