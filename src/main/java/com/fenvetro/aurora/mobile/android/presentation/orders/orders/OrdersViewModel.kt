/*
 * Supplies the single orders screen. On creation it combines the repository's order groups with
 * the current account, keeps the groups whose first order is on that account, and writes them into
 * Data.groups as they arrive. Errors are routed through the manual retry policy. reduce handles
 * the inputs delivered through actions: clicks become outputs, and the group awaiting confirmation
 * is kept in Data.orderGroup. Confirming clears that group, asks the repository to cancel, and
 * hands any failure to OrdersViewModelErrorHandler.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders.orders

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

/**
 * The single (not netted) working orders of the current account, newest first, with cancellation of one order
 * or an OCO pair through a confirmation sheet.
 */
class OrdersViewModel(
    private val ordersRepo: OrdersRepo,
    private val currAccount: CurrentAccountInteractor,
    private val notifier: Notifier,
    private val analytics: Analytics,
) : ScreenViewModel<OrdersViewModel.Data, OrdersViewModel.Input, OrdersViewModel.Output>() {

    @Parcelize
    data class Data(
        val groups: List<OrderGroupData> = emptyList(),
        // The group waiting for the user to confirm its cancellation.
        val orderGroup: CancellationOrderGroupData? = null,
    ) : DataState {
        /**
         * orders returns the same list as groups.
         */
        val orders: List<OrderGroupData> get() = groups
    }

    sealed interface Input {
        object Retry : Input
        object EmptyStateAction : Input
        data class OnOrderClick(val item: OrderGroupData) : Input
        data class Cancel(val orderGroup: OrderGroupData) : Input
        data class OnOrderCancelConfirm(val orderGroup: OrderGroupData) : Input
        /**
         * A dismissal carries where it came from: the hard button, the soft button or a tap
         * outside.
         */
        data class OnOrderCancelDismiss(val source: ClickSource, val orderGroup: OrderGroupData) : Input {
            enum class ClickSource { HARD_BUTTON, SOFT_BUTTON, OUTSIDE }
        }
    }

    sealed interface Output {
        object Close : Output
        data class Details(val item: OrderGroupData) : Output
    }

    private val retryPolicy = start()
    val actions = input(::reduce)

    init {
        launchInScope {
            combine(ordersRepo.groups(), currAccount.currentAccount) { groups, account ->
                groups.filter { it.orders.first().account == account.key }
            }
                .retryWith(retryPolicy) { error(it) }
                .collectLatestToData(Data()) { groups, data -> data.copy(groups = groups) }
        }
    }

    /**
     * Takes the name from the group's first order, so a group with no orders throws
     * NoSuchElementException.
     */
    fun instrumentNameOf(group: OrderGroupData): String = group.orders.first().instrument.name

    internal suspend fun reduce(input: Input) {
        when (input) {
            Input.Retry -> retryPolicy.retry()
            Input.EmptyStateAction -> send(Output.Close)
            is Input.OnOrderClick -> send(Output.Details(input.item))
            is Input.Cancel -> updateData {
                copy(orderGroup = CancellationOrderGroupData(input.orderGroup, instrumentNameOf(input.orderGroup)))
            }
            is Input.OnOrderCancelConfirm -> {
                // The pending group is cleared before the repository call, so the sheet closes
                // whether or not the cancel then fails.
                updateData { copy(orderGroup = null) }
                runCatching { ordersRepo.cancel(input.orderGroup) }.onFailure { OrdersViewModelErrorHandler(this)(it) }
            }
            is Input.OnOrderCancelDismiss -> updateData { copy(orderGroup = null) }
        }
    }

    /**
     * Passes the error to the notifier and leaves the screen state unchanged.
     */
    fun reportError(error: Throwable) = notifier.error(error)
}
