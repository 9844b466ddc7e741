package app.core;

/** Dagger module of the media fetch result. */
public final class MediaModule {
    public FetchResult provideResult(ApiFactory apiFactory) {
        return new FetchResult(apiFactory);
    }
}
