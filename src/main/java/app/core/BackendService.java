package app.core;

/** A service of the app's API, made from the API factory. */
public final class BackendService {
    public final ApiFactory apiFactory;

    public BackendService(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }
}
