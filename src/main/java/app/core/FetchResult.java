package app.core;

/** A service of the app's API, made from the API factory. */
public final class FetchResult {
    public final ApiFactory apiFactory;

    public FetchResult(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }
}
