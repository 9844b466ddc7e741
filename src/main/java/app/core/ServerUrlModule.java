package app.core;

/**
 * Dagger module of the server address: the first address of the servers that the system property
 * aurora.servers names (name=host:port;...), the setting that points the app at a server; empty if none.
 */
public final class ServerUrlModule {
    public static String provideServerUrl() {
        String servers = System.getProperty("aurora.servers", "");
        String first = servers.split(";")[0];
        int eq = first.indexOf('=');
        return (eq >= 0 ? first.substring(eq + 1) : first).split(",")[0].trim();
    }
}
