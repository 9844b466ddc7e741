package app.core;

/**
 * Returns TokenModule's token after passing it through ProvisionChecks.checkNotNull.
 */
public abstract class TokenProvider implements ModuleDefinition {

    public static String getToken() {
        return (String) ProvisionChecks.checkNotNull(TokenModule.provideToken());
    }

}
