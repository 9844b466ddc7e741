/*
 * Backs the account statement screen. One combined flow of the accounts and the current account
 * builds the screen data and keeps the user's choices across updates. Taps arrive through actions
 * and reduce, which edits the data or starts a download. Each download job is tracked in a bounded
 * queue and cancelled when the model is cleared. The same retry policy drives both the loading
 * flow and the Retry action.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

import com.fenvetro.aurora.mobile.android.interactors.AccountStatementInteractor
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.start
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

/**
 * Account statement: pick an account (the current one first) and a period, then the report is
 * fetched as a PDF into the cache and handed to a viewer.
 */
class AccountStatementViewModel(
    private val currentAccountInteractor: CurrentAccountInteractor,
    accountsRepo: AccountsRepo,
    private val interactor: AccountStatementInteractor,
    private val notifier: Notifier,
) : ScreenViewModel<AccountStatementViewModel.Data, AccountStatementViewModel.Action, AccountStatementViewModel.Output>() {

    sealed interface Output {
        object Back : Output
    }

    sealed interface Action {
        object Back : Action
        object Retry : Action
        object Generate : Action
        data class SelectAccount(val account: AccountData) : Action
        data class SelectPeriod(val period: StatementPeriod) : Action
    }

    /** A statement covers the [days] before today, today included. */
    enum class StatementPeriod(val days: Long) {
        /**
         * The spans are 7, 30 and 91 days.
         */
        LAST_WEEK(7), LAST_MONTH(30), LAST_QUARTER(91);

        /**
         * Counts back days minus one, so today is included. For example, LAST_WEEK on the 10th
         * runs from the 4th to the 10th, which is seven days.
         */
        val from: LocalDate get() = to.minusDays(days - 1)
        val to: LocalDate get() = LocalDate.now()
    }

    /**
     * A new Data starts on LAST_MONTH and offers every period.
     */
    @Parcelize
    data class Data(
        val accounts: List<AccountData>,
        val selectedAccount: AccountData,
        val selectedPeriod: StatementPeriod = StatementPeriod.LAST_MONTH,
        val periods: List<StatementPeriod> = StatementPeriod.values().toList(),
    ) : ScreenViewModel.DataState

    /**
     * The loading flow is wrapped with retryWith on this policy, and the Retry action calls
     * retry() on the same object.
     */
    private val retryPolicy = start()

    /** Downloads still running; at most [AccountStatementInteractor.MAX_JOBS] are kept. */
    private val jobs = ArrayDeque<Job>()

    val actions = input(::reduce)

    /**
     * The collection runs for the life of the model's scope. Each list or current-account change
     * emits a new Data, and a failure is shown through emitError.
     */
    init {
        launchInScope {
            // Keeps the user's pick while an account with the same keyId is still in the list.
            // Otherwise it falls back to the current account, and it always keeps the picked
            // period.
            combine(accountsRepo.observeAccounts(), currentAccountInteractor.currentAccount) { list, current ->
                val selected = (stateFlow.value as? State.Data)?.data?.selectedAccount
                    ?.let { s -> list.accounts.firstOrNull { it.keyId == s.keyId } } ?: current
                val period = (stateFlow.value as? State.Data)?.data?.selectedPeriod ?: StatementPeriod.LAST_MONTH
                Data(list.accounts, selected, period)
            }
                .retryWith(retryPolicy) { emitError(it) }
                .collect { emitData(it) }
        }
    }

    private suspend fun reduce(action: Action) {
        when (action) {
            // Leaving the screen is sent as an output for the navigation to act on.
            Action.Back -> send(Output.Back)
            Action.Retry -> {
                // The loading state is emitted first, so the error view is replaced before the
                // retry starts.
                emitLoading()
                retryPolicy.retry()
            }
            is Action.SelectAccount -> data { copy(selectedAccount = action.account) }
            is Action.SelectPeriod -> data { copy(selectedPeriod = action.period) }
            Action.Generate -> {
                // A tap made before any data has loaded waits here until the first Data state
                // arrives.
                val data = (stateFlow.first { it is State.Data } as State.Data).data
                val period = data.selectedPeriod
                // A job is tracked only when the interactor returns one. Finished jobs are dropped
                // first, so the limit counts only running downloads.
                interactor.reportGenerationJob(data.selectedAccount.keyId, period.from, period.to)
                    .ifPresent { job ->
                        jobs.removeAll { !it.isActive }
                        // The oldest download gives way when too many run at once
                        if (jobs.size >= AccountStatementInteractor.MAX_JOBS) jobs.removeFirst().cancel()
                        // The newest job goes last, so removeFirst always takes the oldest.
                        jobs.addLast(job)
                    }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Downloads that are still running end with the screen.
        jobs.forEach { it.cancel() }
    }
}
