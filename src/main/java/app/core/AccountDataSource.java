package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountChangeActionProvider;
import com.fenvetro.mobile.dxplatform.api.account.AccountProvider;

/**
 * Each call asks the navigator again; nothing here is cached.
 */
public final class AccountDataSource implements AccountDataSourceContract {

    public final Navigator2 provider;

    public AccountDataSource(Navigator2 provider) {
        this.provider = provider;
    }

    @Override
    public ActionProviderHandle changeActionProvider() {
        return provider.getActionProvider(AccountChangeActionProvider.INSTANCE);
    }

    @Override
    public DataProviderHandle accountProvider() {
        return provider.getDataProvider(AccountProvider.INSTANCE);
    }
}
