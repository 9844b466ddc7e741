package app.core;

/** What a provided service depends on: the API factory that creates it. */
public interface ServiceDependency {
    ApiFactory getApiFactory();
}
