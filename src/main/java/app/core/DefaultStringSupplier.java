/*
 * Resolves the value registered under DefaultStringKey and casts it to String.
 */
package app.core;

public abstract class DefaultStringSupplier implements ModuleDefinition {
    public static String getDefault() {
        return (String) ValueResolver.resolve(DefaultStringKey.get());
    }
}
