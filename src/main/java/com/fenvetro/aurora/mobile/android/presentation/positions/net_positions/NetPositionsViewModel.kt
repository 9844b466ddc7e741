/*
 * Keeps the current account's aggregated positions in Data and answers screen inputs. The init
 * flow feeds the list and filters it again whenever the positions or the account change. reduce
 * changes the sheet fields of the same Data and sends an Output for navigation. Closing reads the
 * request from the state, clears the sheet and only then calls the repository, so a failed close
 * leaves no sheet open.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import app.core.Analytics
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.start
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.positions.common.sum
import com.fenvetro.aurora.mobile.android.repos.position.PositionsRepo
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.ClosePositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.NaN
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The positions of the current account netted by instrument, each expandable into its single
 * positions; closes one single position or all positions after the user confirms in a sheet.
 */
class NetPositionsViewModel(
    private val positionsRepo: PositionsRepo,
    private val currAccount: CurrentAccountInteractor,
    private val notifier: Notifier,
    private val analytics: Analytics,
) : ScreenViewModel<NetPositionsViewModel.Data, NetPositionsViewModel.Input, NetPositionsViewModel.Output>() {

    /**
     * Parcelable screen data in which the list and the close request are written as raw values; a
     * null close field means its sheet is hidden.
     */
    @Parcelize
    data class Data(
        val positions: @RawValue List<AggregatedPositionData> = emptyList(),
        val totalValue: ClientDecimal = NaN.VALUE,
        val closePosition: @RawValue ClosePositionData? = null,
        // Set while the close-all sheet is shown: the number of positions it will close.
        val cancelAllRequest: Int? = null,
    ) : DataState {
        val aggregatedPositions: List<AggregatedPositionData> get() = positions
        /**
         * Computed on each read from the list, not taken from totalValue: net positions with P/L
         * 10 and -4 give 6.
         */
        val netPl: ClientDecimal get() = positions.map { it.pl }.sum()
        val closePositionRequest: ClosePositionData? get() = closePosition
        val closeAllRequest: Int? get() = cancelAllRequest

        /** The number of single positions in the list. */
        fun count(): Int = positions.sumOf { it.positions.size }

        /** The position the close sheet asks about; only while that sheet is up. */
        fun position(): ClosePositionData = checkNotNull(closePosition)
    }

    sealed interface Input {
        enum class ClickSource { HARD_BUTTON, SOFT_BUTTON, OUTSIDE }

        object Retry : Input
        object Refresh : Input
        object EmptyStateAction : Input
        data class PositionSelected(val item: AggregatedPositionData) : Input
        data class PositionClicked(val position: PositionData) : Input
        // The position's menu asks to close it: the close sheet comes up.
        data class PositionMenuClicked(val position: PositionData) : Input
        // The close sheet went without closing: its own close button, back or a tap outside.
        data class ClosePosition(val source: ClickSource, val id: String) : Input
        /**
         * Its id is checked against the code of the open request's position, so a confirm for
         * another position only clears the sheet.
         */
        data class ConfirmClosePosition(val id: String) : Input
        object DismissClosePosition : Input
        object NetPlClicked : Input
        data class CloseAllPositions(val source: ClickSource) : Input
        object CancelCloseAll : Input
        object DismissCloseAll : Input
    }

    /**
     * Navigation requests sent by reduce: Close from the empty state, Details for a picked net
     * position, Edit for a clicked single position.
     */
    sealed interface Output {
        object Close : Output
        data class Details(val item: AggregatedPositionData) : Output
        data class Edit(val item: PositionData) : Output
    }

    /**
     * Shared by the loading flow and by Retry and Refresh, which both call retry() on it.
     */
    private val retryPolicy = start()
    val actions = input(::reduce)

    init {
        launchInScope {
            // Emits again whenever either source changes and keeps only positions whose account
            // equals the current account's key. Failures go to error(), and each list is merged
            // into Data by NetPositionsViewModelMergePositions.
            combine(positionsRepo.aggregatedPositions(), currAccount.currentAccount) { positions, account ->
                positions.filter { it.account == account.key }
            }
                .retryWith(retryPolicy) { error(it) }
                .collectLatestToData(Data(), NetPositionsViewModelMergePositions)
        }
    }

    internal suspend fun reduce(input: Input) {
        when (input) {
            Input.Retry, Input.Refresh -> retryPolicy.retry()
            Input.EmptyStateAction -> send(Output.Close)
            is Input.PositionSelected -> send(Output.Details(input.item))
            is Input.PositionClicked -> send(Output.Edit(input.position))
            is Input.PositionMenuClicked -> onDataEmit { NetPositionsViewModelReduceClosePosition(input)(it) }
            is Input.ClosePosition -> onDataEmit { NetPositionsViewModelReduceClearClosePosition(it) }
            is Input.ConfirmClosePosition -> {
                // Read before the data is replaced below, so the request is still known. If the
                // state holds no data, the input is dropped.
                val position = (stateFlow.value as? State.Data)?.data?.closePosition?.position
                val data = NetPositionsViewModelCancel((stateFlow.value as? State.Data ?: return).data)
                data(data)
                // A stale or mismatched id clears the sheet but closes nothing. Close failures are
                // caught and passed to the error handler, so reduce does not throw.
                if (position != null && position.code == input.id) {
                    runCatching { positionsRepo.close(position) }.onFailure { NetPositionsViewModelErrorHandler(this)(it) }
                }
            }
            Input.DismissClosePosition -> updateData { copy(closePosition = null) }
            // Opens the close-all sheet with count(): net positions holding 3 and 2 single
            // positions give 5.
            Input.NetPlClicked -> updateData { copy(cancelAllRequest = count()) }
            is Input.CloseAllPositions -> {
                // Cleared before the source is checked, so any source hides the sheet.
                updateData { copy(cancelAllRequest = null) }
                // The sheet's own button asks to close all; back or a tap outside only dismisses it.
                if (input.source != Input.ClickSource.SOFT_BUTTON) return
                // The account key is read from the interactor at this moment, not from the listed
                // positions.
                runCatching { positionsRepo.closeAll(currAccount.currentAccount.first().key) }
                    .onFailure { NetPositionsViewModelErrorHandler(this)(it) }
            }
            // Both ways of leaving the sheet share one path; without a data state nothing changes.
            Input.CancelCloseAll, Input.DismissCloseAll -> data(NetPositionsViewModelCancelAll((stateFlow.value as? State.Data ?: return).data))
        }
    }

    fun handleError(error: Throwable) = notifier.error(error)
}
