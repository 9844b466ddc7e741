/*
 * Fetches a module's service for a dependency, passing it through ProvisionChecks.checkProvided
 * before casting.
 */
package app.core;

public abstract class ModuleResolver implements ModuleDefinition {
    public static ProvidedService provide(ServiceModule module, ServiceDependency dependency) {
        return (ProvidedService) ProvisionChecks.checkProvided(module.provideService(dependency));
    }
}
