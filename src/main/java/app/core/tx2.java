package app.core;

/**
 * javax.inject's Provider under its short name, as the Koin-side ModuleDefinition.
 */
public interface tx2<T> extends ModuleDefinition<T> {
}
