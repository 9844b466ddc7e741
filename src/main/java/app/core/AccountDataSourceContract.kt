package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO

/** The accounts of the logged-in user (a feed whose requests pick the metrics currency) and the account change action. */
interface AccountDataSourceContract {
    fun changeActionProvider(): Requester<Any?, Any?>

    fun accounts(): DuplexPipe<AccountsRequestTO, AccountsResponseTO>
}
