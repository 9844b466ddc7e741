/*
 * Shows the cash balances of one chosen account: an Account input stores its id, and a pipeline
 * started at construction watches the repository's account list, picks the account with that key
 * id and publishes its platform type, code and metrics as screen data. Pipeline failures go to
 * error through a manual retry policy, which the Retry input triggers.
 */
package com.fenvetro.aurora.mobile.android.presentation.cash_balances

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.MultiCurrencyMetrics
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

class CashBalancesViewModel(private val accountsRepo: AccountsRepo) : ScreenViewModel<CashBalancesViewModel.Data, CashBalancesViewModel.Input, Unit>() {

    sealed interface Input {
        object Load : Input
        object Retry : Input
        data class Account(val id: Int) : Input
    }

    @Parcelize
    data class Data(
        val platformType: PlatformType,
        val accountCode: String,
        val metrics: List<MultiCurrencyMetrics>
    ) : ScreenViewModel.DataState

    /**
     * Being a StateFlow, it ignores an id equal to the current one, so repeating an Account input
     * does not restart the observation.
     */
    private val selectedAccountId = MutableStateFlow<Int?>(null)

    /**
     * The same policy instance is used by retryWith in init and by the Retry input.
     */
    private val retryPolicy = with(ManualRetryPolicy) { start() }
    val onAction = input(::reduce)

    private suspend fun reduce(input: Input) {
        when (input) {
            is Input.Account -> selectedAccountId.emit(input.id)

            Input.Retry -> retryPolicy.retry()

            Input.Load -> sendUnit()
        }
    }

    init {
        launchInScope {
            // flatMapLatest cancels the previous account's observation when a new id arrives; if
            // no account has that key id, no data is emitted.
            with(ManualRetryPolicy) {
                // Follow the selected account and turn it into screen data
                selectedAccountId
                    .filterNotNull()
                    .flatMapLatest { id ->
                        accountsRepo.observeAccounts().map { list -> list.accounts.find { it.keyId == id } }
                    }
                    .filterNotNull()
                    .map { Data(it.platformType, it.keyCode, it.multiCurrencyMetrics) }
                    .retryWith(retryPolicy, ::error)
                    .collectLatest(::data)
            }
        }
    }
}
