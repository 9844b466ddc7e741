/*
 * Supplies the netted orders screen with state and handles its inputs. On creation it combines the
 * repository's order groups with the current account and keeps the groups whose first order is on
 * that account. It then folds them into Data with GroupOrders.groupOrders. Flow failures go
 * through the manual retry policy into the error state until a Retry input calls retry. Inputs
 * reach reduce through actions, navigation leaves as Outputs, and a pending cancellation lives in
 * Data.cancellation until it is confirmed or dismissed.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.net_orders

import app.core.Analytics
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.start
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo
import com.fenvetro.aurora.mobile.android.repos.order.model.CancellationOrderGroupData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderGroupData
import kotlinx.coroutines.flow.combine
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The current account's working orders netted by instrument: one expandable entry per symbol holding its order
 * groups, with cancellation of a group through a confirmation sheet.
 */
class NetOrdersViewModel(
    private val ordersRepo: OrdersRepo,
    private val currAccount: CurrentAccountInteractor,
    private val notifier: Notifier,
    private val analytics: Analytics,
) : ScreenViewModel<NetOrdersViewModel.Data, NetOrdersViewModel.Input, NetOrdersViewModel.Output>() {

    /**
     * groups is marked RawValue, so Parcelize writes it with the generic value writer rather than
     * requiring parcelable types at compile time.
     */
    @Parcelize
    data class Data(
        val groups: @RawValue Map<String, List<OrderGroupData>> = emptyMap(),
        val cancellation: CancellationOrderGroupData? = null,
    ) : DataState

    sealed interface Input {
        object Retry : Input
        object EmptyStateAction : Input
        data class OnOrderClick(val item: OrderGroupData) : Input
        data class Cancel(val orderId: String) : Input
        data class OnOrderCancelConfirm(val orderGroup: OrderGroupData) : Input
        object OnOrderCancelDismiss : Input
    }

    sealed interface Output {
        object Close : Output
        data class Details(val item: OrderGroupData) : Output
    }

    /**
     * The same policy instance is passed to retryWith and triggered by the Retry input, which is
     * how a retry reaches the flow.
     */
    private val retryPolicy = start()
    val actions = input(::reduce)

    init {
        launchInScope {
            // combine emits again whenever either the groups or the current account changes, so
            // switching accounts refilters the same groups.
            combine(ordersRepo.groups(), currAccount.currentAccount) { groups, account ->
                groups.filter { it.orders.first().account == account.key }
            }
                .retryWith(retryPolicy) { error(it) }
                .collectLatestToData(Data(), GroupOrders::groupOrders)
        }
    }

    /**
     * The group that holds the order with [orderId] among the groups shown; throws when none does.
     */
    fun findOrderGroup(orderId: String): OrderGroupData =
        (stateFlow.value as State.Data).data.groups.values.flatten().first { group -> group.orders.any { it.id == orderId } }

    /**
     * OnOrderClick and EmptyStateAction only emit outputs and leave Data unchanged. Cancel is
     * delegated to ReduceCancel with the current data.
     */
    internal suspend fun reduce(input: Input) {
        when (input) {
            Input.Retry -> retryPolicy.retry()
            Input.EmptyStateAction -> send(Output.Close)
            is Input.OnOrderClick -> send(Output.Details(input.item))
            is Input.Cancel -> onDataEmit { ReduceCancel(input, this)(it) }
            is Input.OnOrderCancelConfirm -> {
                // The pending cancellation is cleared before the repository call, so the sheet
                // hides while the cancel runs and also if it fails.
                updateData { copy(cancellation = null) }
                // runCatching keeps a failure from leaving reduce. Only a failure is handled, by
                // NetOrdersErrorHandler given this view model.
                runCatching { ordersRepo.cancel(input.orderGroup) }.onFailure { NetOrdersErrorHandler(this)(it) }
            }
            Input.OnOrderCancelDismiss -> updateData { copy(cancellation = null) }
        }
    }

    /**
     * Passes the error to the notifier and leaves the screen state unchanged.
     */
    fun reportError(error: Throwable) = notifier.error(error)
}
