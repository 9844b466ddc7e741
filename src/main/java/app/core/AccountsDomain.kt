package app.core

import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import kotlinx.coroutines.flow.Flow

/**
 * The accounts of the logged-in user as the server reports them.
 */
interface AccountsRepo {
    val accounts: Flow<List<Account>>

    suspend fun selectAccount(accountId: Long)
}

/**
 * Account metrics in a display currency, and the currencies each account may show them in.
 */
interface AccountMetricsRepo {
    fun metrics(accountId: Long, currency: String?): Flow<List<AccountMetric>>

    fun displayCurrencies(): Flow<Map<Long, List<Currency>>>
}

/**
 * The display currency the user picked per account.
 */
interface AccountsPrefsRepo {
    fun displayCurrency(accountId: Long): Flow<String?>

    suspend fun setDisplayCurrency(accountId: Long, currency: String)
}

/**
 * The id of the account the user works with; null until one is chosen.
 */
interface CurrentAccountRepo {
    val currentAccountId: Flow<Long?>

    suspend fun setCurrentAccountId(accountId: Long)
}

fun interface GetAccountsUseCase {
    operator fun invoke(): Flow<List<Account>>
}

fun interface GetAccountMetricsUseCase {
    operator fun invoke(accountId: Long): Flow<List<AccountMetric>>
}

fun interface GetAccountsMetricsUseCase {
    operator fun invoke(): Flow<Map<Long, List<AccountMetric>>>
}

fun interface GetCurrentAccountUseCase {
    operator fun invoke(): Flow<Account>
}

fun interface SetCurrentAccountUseCase {
    suspend operator fun invoke(accountId: Long)
}

fun interface GetDisplayCurrenciesUseCase {
    operator fun invoke(): Flow<Map<Long, List<Currency>>>
}

interface SetDisplayCurrencyUseCase {
    suspend fun setDisplayCurrency(accountId: Long, currency: String)

    suspend operator fun invoke(accountId: Long, currency: String) = setDisplayCurrency(accountId, currency)
}

/** The accounts store's state: nothing loaded yet, or the accounts. */
typealias AccountsState = State<com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsState>

/** The account metrics store's contract: flip intents, the metric cells, no labels. */
interface StoreState : com.arkivanov.mvikotlin.core.store.Store<
    com.fenvetro.aurora.mobile.common.feature.accountmetrics.AccountMetricsStore.CellAction,
    com.fenvetro.aurora.mobile.common.feature.accountmetrics.AccountMetricsStore.State,
    Nothing>
