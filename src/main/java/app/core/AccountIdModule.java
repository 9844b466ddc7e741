package app.core;

/**
 * Dagger module of the selected account's id: the id that was last selected, empty before any.
 */
public final class AccountIdModule {
    public static volatile String accountId = "";

    public static String provideAccountId() {
        return accountId;
    }
}
