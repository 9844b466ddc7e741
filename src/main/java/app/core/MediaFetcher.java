/*
 * Gets a FetchResult from the module using the API factory, passing it through
 * ProvisionChecks.requireNonNull before the cast.
 */
package app.core;

public abstract class MediaFetcher implements ModuleDefinition {
    public static FetchResult fetchResult(MediaModule module, ApiFactory apiFactory) {
        return (FetchResult) ProvisionChecks.requireNonNull(module.provideResult(apiFactory));
    }
}
