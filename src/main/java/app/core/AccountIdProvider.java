/*
 * Returns AccountIdModule's account id, passed through ProvisionChecks.requireProvided and cast to
 * String.
 */
package app.core;

public abstract class AccountIdProvider implements ModuleDefinition {

    public static String getAccountId() {
        String accountId = (String) ProvisionChecks.requireProvided(AccountIdModule.provideAccountId());
        return accountId;
    }
}
