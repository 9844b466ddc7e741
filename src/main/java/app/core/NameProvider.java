/*
 * Returns the name provided by NameModule, checked by ProvisionChecks.requireProvided and cast to
 * String.
 */
package app.core;

public abstract class NameProvider implements ProvisionFactory {

    public static String getName()
    {
        return (String) ProvisionChecks.requireProvided(NameModule.provideName());
    }
}
