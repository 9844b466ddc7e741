package app.core;

import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore;
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStoreFactory;

public abstract class AccountsStoreKt {
    // ---------- Public

    /**
     * Creates instance of {@link AccountsStore}.
     *
     * @param factory  instance of {@link AccountsStoreFactory}.
     */
    public static final AccountsStore accountsStore(AccountsStoreFactory factory) {
        // Each call asks the factory again, so any sharing of instances is up to the factory.
        Intrinsics.g(factory, "factory");
        return factory.create();
    }
}
