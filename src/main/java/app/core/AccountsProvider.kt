/*
 * Reads accounts from the feed's current value, calling the feed function again on each access.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.pipestone.api.util.ListTO

class AccountsProvider(private val feed: () -> Feed<AccountsResponseTO>) {

    fun findAccountById(accountId: Int): AccountTO =
        feed().value()?.accounts?.find { account -> account.accountKey.id == accountId } ?: AccountTO.EMPTY

    val accounts: ListTO<AccountTO>
        get() = feed().value()?.accounts ?: ListTO.empty()

}
