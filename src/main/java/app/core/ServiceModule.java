package app.core;

/** Dagger module of the API services: each is made from the API factory. */
public final class ServiceModule {
    public ProvidedService provideService(ServiceDependency dependency) {
        return new ProvidedService(dependency.getApiFactory());
    }

    public ServiceApi provide(ApiFactory apiFactory) {
        return new ServiceApi(apiFactory);
    }

    public BackendService provideBackend(ApiFactory apiFactory) {
        return new BackendService(apiFactory);
    }
}
