/*
 * Lets an object expose the Koin Scope that its dependencies are resolved from.
 */
package app.core;

public interface HasScope {
    org.koin.core.scope.Scope getScope();
}
