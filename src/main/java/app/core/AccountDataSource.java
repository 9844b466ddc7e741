/*
 * Exposes account operations through an ApiTransport. One method returns the requester for account
 * change actions. The other returns the duplex pipe that carries account requests and responses.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountChangeActionProvider;
import com.fenvetro.mobile.dxplatform.api.account.AccountProvider;
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;

public final class AccountDataSource implements AccountDataSourceContract {

    public final ApiTransport provider;

    public AccountDataSource(ApiTransport provider) {
        this.provider = provider;
    }

    @Override
    public Requester<Object, Object> changeActionProvider() {
        // Each call asks the transport again, because this class stores no providers of its own.
        return provider.getActionProvider(AccountChangeActionProvider.INSTANCE);
    }

    @Override
    public DuplexPipe<AccountsRequestTO, AccountsResponseTO> accounts() {
        return provider.getDataProvider(AccountProvider.INSTANCE);
    }
}
