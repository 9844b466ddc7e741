/*
 * Returns the server URL from ServerUrlModule, passed through
 * DaggerChecks.checkNotNullFromProvides.
 */
package app.core;

public abstract class ServerUrlProvider implements ModuleDefinition {
    public static String getServerUrl() {
        return (String) DaggerChecks.checkNotNullFromProvides(ServerUrlModule.provideServerUrl());
    }
}
