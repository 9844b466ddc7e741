/*
 * Streams the account list for a display currency kept in DataStore preferences. Each currency
 * code emitted by the stored preference is mapped to an AccountsRequestTO. These requests are fed
 * into a duplex flow on the accounts API, and each reply is converted to AccountListData. Setting
 * the currency updates the same preference, so it drives the next request.
 */
package com.fenvetro.aurora.mobile.android.repos.account

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.core.AccountDataSourceContract
import com.fenvetro.aurora.mobile.android.repos.account.converters.toAccountListData
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountListData
import com.fenvetro.aurora.mobile.pipes.coroutines.toDuplexFlow
import com.fenvetro.easyprefs.intValue
import com.fenvetro.easyprefs.stringValue
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AccountsRepo(
    private val appScope: CoroutineScope,
    private val prefs: DataStore<Preferences>,
    private val api: AccountDataSourceContract,
) {

    private val displayCurrencyCode = prefs.stringValue("accounts.display_currency_code")
    val selectedAccountId = prefs.intValue("accounts.selected_id")

    fun observeAccounts(): Flow<AccountListData> {
        val request1 = displayCurrencyCode.get().map { currencyCode ->
            AccountsRequestTO().also { it.setCurrency(currencyCode ?: "") }
        }
        return toDuplexFlow(api.accounts(), request1).map { it.toAccountListData() }
    }

    suspend fun setDisplayCurrency(currencyCode: String) {
        // The write runs in appScope, so cancelling the caller only abandons the join and does not
        // abort the preference write.
        appScope.launch {
            displayCurrencyCode.set(currencyCode)
        }.join()
    }
}
