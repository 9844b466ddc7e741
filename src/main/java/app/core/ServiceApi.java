package app.core;

/** A service of the app's API, made from the API factory. */
public final class ServiceApi {
    public final ApiFactory apiFactory;

    public ServiceApi(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }
}
