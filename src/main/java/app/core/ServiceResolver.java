/*
 * Gets the BackendService from the module's provideBackend using the ApiFactory, checked by
 * ProvisionChecks.requireProvided.
 */
package app.core;

public abstract class ServiceResolver implements ProvisionFactory {

    public static BackendService resolve(ServiceModule module, ApiFactory apiFactory) {
        return (BackendService) ProvisionChecks.requireProvided(module.provideBackend(apiFactory));
    }
}
