/*
 * Runs the account metrics store: the load action starts a long-lived subscription to the current
 * account and its metrics, and card-flip intents pass straight to the reducer as messages, all
 * dispatched on the store's scope.
 */
package com.fenvetro.aurora.mobile.common.feature.accountmetrics

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.fenvetro.aurora.mobile.common.feature.accountmetrics.AccountMetricsStore.CellAction
import com.fenvetro.aurora.mobile.common.feature.accountmetrics.AccountMetricsStore.State
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.core.GetAccountMetricsUseCase
import app.core.GetCurrentAccountUseCase

internal class AccountMetricsExecutor(
    context: CoroutineContext = Dispatchers.Main,
    private val getCurrentAccountUseCase: GetCurrentAccountUseCase,
    private val getAccountMetricsUseCase: GetAccountMetricsUseCase,
) : CoroutineExecutor<CellAction, MetricsCommand, State, Message, Nothing>(context) {

    override fun executeAction(action: MetricsCommand) {
        when (action) {
            is MetricsCommand.LoadMetricsCommand -> loadMetrics()
        }
    }

    override fun executeIntent(intent: CellAction) {
        when (intent) {
            is CellAction.FlipCard -> dispatchAccountId(intent.index)
        }
    }

    /**
     * Forwards the flipped card's index from the intent unchanged, and the reducer decides what
     * flipping means.
     */
    private fun dispatchAccountId(accountId: Int) {
        dispatch(Message.FlipCardMessage(accountId))
    }

    private fun loadMetrics() {
        scope.launch {
            // Equal consecutive accounts are dropped, so a loading message is sent only when the
            // account actually changes.
            getCurrentAccountUseCase()
                .distinctUntilChanged()
                .onEach { account ->
                    dispatch(Message.LoadingMessage(account.cashType))
                }
                .flatMapLatest { account ->
                    // Currency to display.
                    val cashTypeFlow = flowOf(account.cashType)
                    // flatMapLatest cancels the previous account's metrics collection when a new
                    // account arrives, so stale metrics are not dispatched after a switch.
                    val metricsFlow = getAccountMetricsUseCase(account.id)
                    // flowOf emits once, so combine tags every metrics list with that cash type:
                    // three metric updates give three update messages in the same currency.
                    combine(cashTypeFlow, metricsFlow, ::Pair)
                }
                .map { (type, list) ->
                    Message.MetricsUpdateMessage(list, type)
                }
                .collect(::dispatch)
        }
    }

}
