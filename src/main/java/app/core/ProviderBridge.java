/*
 * Asks the service module for its API built from the factory, null-checks the result, then casts
 * it to ServiceApi.
 */
package app.core;

public abstract class ProviderBridge implements ModuleDefinition {
    public static ServiceApi provide(ServiceModule provider, ApiFactory apiFactory) {
        return (ServiceApi) NullChecks.checkNotNull(provider.provide(apiFactory));
    }
}
