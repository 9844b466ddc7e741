package com.fenvetro.aurora.mobile.android.presentation.accounts

import app.core.Analytics
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.parcelize.Parcelize

/**
 * The accounts list: all accounts of the user with the current one marked, and the currency their
 * metrics are shown in. A tap picks the current account and closes the list; a long tap opens the
 * cash balances of the account.
 */
class AccountsViewModel(
    private val accountsRepo: AccountsRepo,
    private val currentAccountInteractor: CurrentAccountInteractor,
    private val analytics: Analytics,
) : ScreenViewModel<AccountsViewModel.Data, AccountsViewModel.Input, AccountsViewModel.Event>() {

    sealed interface Input {
        data class BackPressed(val source: ClickSource) : Input {
            enum class ClickSource { HARD_BUTTON, SOFT_BUTTON }
        }

        object Update : Input
        data class AccountClick(val account: AccountData) : Input
        data class AccountLongClick(val account: AccountData) : Input
        object CurrencyPickerClick : Input
        data class CurrencySelect(val currency: CurrencyData) : Input
    }

    sealed interface Event {
        data class OpenBalances(val accountId: Int) : Event
        object Close : Event
    }

    @Parcelize
    data class Data(
        val items: List<AccountData>,
        val currency: CurrencyData,
        val availableCurrencies: List<CurrencyData>,
        val selectedAccountId: Int,
    ) : DataState

    val event = input(::reduce)

    private var loading: Job? = null

    init {
        load()
    }

    // The list follows both the accounts and the current account id; an error is shown until Update.
    private fun load() {
        loading?.cancel()
        loading = launchInScope {
            kotlinx.coroutines.flow.combine(
                currentAccountInteractor.currentAccountId,
                accountsRepo.observeAccounts(),
            ) { id, list -> combine(id, list) }
                .catch { error(it) }
                .collectLatest(::data)
        }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            is Input.BackPressed -> send(Event.Close)
            Input.Update -> {
                emitLoading()
                load()
            }
            is Input.AccountClick -> {
                currentAccountInteractor.set(input.account.key)
                send(Event.Close)
            }
            is Input.AccountLongClick -> send(Event.OpenBalances(input.account.key.id))
            // The picker opens and closes itself.
            Input.CurrencyPickerClick -> Unit
            is Input.CurrencySelect -> accountsRepo.setDisplayCurrency(input.currency.currencyCode)
        }
    }
}
