/*
 * Keeps the current account's single positions in Data and answers screen inputs, in the same
 * shape as the net positions model. A filtered loading flow feeds Data, reduce edits the sheet
 * fields and sends an Output, and closing reads the request before clearing it.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.positions

import app.core.Analytics
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.start
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo
import com.fenvetro.aurora.mobile.android.repos.position.model.ClosePositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.NaN
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The single open positions of the current account with their net P/L; closes one
 * position or all of them after the user confirms in a sheet.
 */
class PositionsViewModel(
    private val positionsRepo: PositionsRepo,
    private val currAccount: CurrentAccountInteractor,
    private val notifier: Notifier,
    private val analytics: Analytics,
) : ScreenViewModel<PositionsViewModel.Data, PositionsViewModel.Input, PositionsViewModel.Output>() {

    /**
     * A null closeData or positionCount means that sheet is hidden. Unlike the net model, netPl
     * here is the stored total rather than a sum over the list.
     */
    @Parcelize
    data class Data(
        val positions: @RawValue List<PositionData> = emptyList(),
        val total: ClientDecimal = NaN.VALUE,
        val closeData: @RawValue ClosePositionData? = null,
        // Set while the close-all sheet is shown: the number of positions it will close.
        val positionCount: Int? = null,
    ) : DataState {
        val netPl: ClientDecimal get() = total
        val closePositionData: ClosePositionData? get() = closeData
        val closeAllCount: Int? get() = positionCount
    }

    sealed interface Input {
        enum class ClickSource { HARD_BUTTON, SOFT_BUTTON, OUTSIDE }

        object Retry : Input
        object EmptyStateAction : Input
        data class PositionClick(val item: PositionData) : Input
        data class ClosePosition(val position: PositionData) : Input
        data class ClosePositionConfirmed(val id: String) : Input
        /**
         * Only clears the close request; nothing is closed.
         */
        data class ClosePositionSheetDismissed(val source: ClickSource, val id: String) : Input
        object CloseAllClick : Input
        data class CloseAllRequested(val source: ClickSource) : Input
        object CloseAllCancel : Input
    }

    sealed interface Output {
        object Close : Output
        data class Details(val item: PositionData) : Output
    }

    /**
     * Shared by the loading flow and the Retry input.
     */
    private val retryPolicy = start()
    val actions = input(::reduce)

    init {
        launchInScope {
            // Emits again when either the positions or the account change and keeps those whose
            // account matches the current key. Errors go to error(), and each list reaches Data
            // through withPositions.
            combine(positionsRepo.positions(), currAccount.currentAccount) { positions, account ->
                positions.filter { it.account == account.key }
            }
                .retryWith(retryPolicy) { error(it) }
                .collectLatestToData(Data(), ::withPositions)
        }
    }

    /**
     * Each input either sends an Output, edits Data or calls the repository. Repository failures
     * are caught here and never leave reduce.
     */
    internal suspend fun reduce(input: Input) {
        when (input) {
            Input.Retry -> retryPolicy.retry()
            Input.EmptyStateAction -> send(Output.Close)
            is Input.PositionClick -> send(Output.Details(input.item))
            is Input.ClosePosition -> updateData { input.closePosition(this) }
            is Input.ClosePositionConfirmed -> {
                // Read before clearing, since the request is gone after the next line. A
                // non-matching id closes nothing, and close failures end in handlePositionsError.
                val position = (stateFlow.value as? State.Data)?.data?.closeData?.position
                updateData { clearCloseData(it) }
                if (position != null && position.code == input.id) {
                    runCatching { positionsRepo.close(position) }.onFailure { it.handlePositionsError() }
                }
            }
            is Input.ClosePositionSheetDismissed -> updateData { clearClosingPosition(it) }
            Input.CloseAllClick -> updateData { positionCount(it) }
            is Input.CloseAllRequested -> {
                // Cleared before the source is checked, so every source hides the sheet.
                updateData { clearPositionCount(it) }
                // The sheet's own button asks to close all; back or a tap outside only dismisses it.
                if (input.source != Input.ClickSource.SOFT_BUTTON) return
                // The account key comes from the interactor at this moment.
                runCatching { positionsRepo.closeAll(currAccount.currentAccount.first().key) }
                    .onFailure { it.handlePositionsError() }
            }
            Input.CloseAllCancel -> updateData { resetCount(it) }
        }
    }

    /**
     * Forwards the error to the notifier.
     */
    fun handleFailure(error: Throwable) = notifier.error(error)
}
