package app.core;

/** A service of the app's API, made from the API factory. */
public final class ProvidedService {
    public final ApiFactory apiFactory;

    public ProvidedService(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }
}
