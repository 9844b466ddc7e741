/*
 * Builds the history screen state by combining the current account with a trades stream given
 * periodFlow and an order history stream given ordersPeriodFlow. Errors go through retryWith to
 * emitError, and values are collected into the screen state. Actions go in through actions to the
 * input reducer. reduce changes the shown Data only after data exists, and it also writes a period
 * choice into the open tab's flow, the flow the history streams were given.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.interactors.history.HistoryInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.start
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod
import com.fenvetro.aurora.mobile.android.repos.history.model.OrderHistoryData
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import java.time.LocalDate

/**
 * Trades and orders of the current account over a period chosen per tab (today, last week, last
 * month or a custom range picked start date first).
 */
class HistoryViewModel(
    currentAccountInteractor: CurrentAccountInteractor,
    historyInteractor: HistoryInteractor,
    val notifier: Notifier,
) : ScreenViewModel<HistoryViewModel.Data, HistoryViewModel.Input, HistoryViewModel.Output>() {

    /**
     * One-off events for the screen. The Back action sends Back.
     */
    sealed interface Output {
        object Back : Output
        object ToWatchlist : Output
    }

    sealed interface Input

    /**
     * User actions. Each one is handled by a branch of reduce.
     */
    sealed interface Action : Input {
        object Retry : Action
        object Back : Action
        object OpenFilter : Action
        object ClosePeriodSelector : Action
        object ResetFilter : Action
        object CancelDatePicker : Action
        data class SelectPeriod(val period: Period) : Action
        data class SelectDate(val date: LocalDate) : Action
        data class SelectTab(val tab: Data.SelectedTab) : Action
    }

    /**
     * The date range of a tab's filter. The fixed periods work out their range from today each
     * time historyPeriod is read, so they move with the clock.
     */
    sealed class Period {
        abstract val historyPeriod: HistoryPeriod

        /** The first day of the period. */
        val startDate: LocalDate get() = historyPeriod.startDate

        object Today : Period() {
            override val historyPeriod get() = LocalDate.now().let { HistoryPeriod(it, it) }
        }

        object LastWeek : Period() {
            /**
             * Runs from seven days before today up to today.
             */
            override val historyPeriod get() = LocalDate.now().let { HistoryPeriod(it.minusWeeks(1), it) }
        }

        object LastMonth : Period() {
            /**
             * minusMonths clamps to the last valid day. On the 31st, if the previous month is
             * shorter, the start is that month's last day.
             */
            override val historyPeriod get() = LocalDate.now().let { HistoryPeriod(it.minusMonths(1), it) }
        }

        data class Custom(val start: LocalDate, val end: LocalDate) : Period() {
            override val historyPeriod get() = HistoryPeriod(start, end)
        }
    }

    /**
     * Which end of a custom range the open picker is choosing.
     */
    enum class DatePickerGoal { START_DATE, END_DATE }

    /**
     * What the picker shows: the end being picked, the preselected date, and a test for days that
     * can be chosen.
     */
    data class DatePickerData(
        val goal: DatePickerGoal,
        val date: LocalDate,
        val dateValidator: (LocalDate) -> Boolean,
    ) {
        /**
         * The earliest selectable day, HISTORY_YEARS years before today. It is worked out again on
         * every read.
         */
        val rangeStart: LocalDate get() = LocalDate.now().minusYears(HISTORY_YEARS)
        val rangeEnd: LocalDate get() = LocalDate.now()
    }

    /**
     * Trades as received, and orders already mapped by resolveOrders.
     */
    data class History(
        val trades: List<TradeHistoryData>,
        val orders: List<Data.OrderHistoryItem>,
    )

    @Parcelize
    data class Data(
        val period: @RawValue Period,
        val platformType: PlatformType,
        val cashType: CashType,
        val history: @RawValue History,
        val selectedTab: SelectedTab = SelectedTab.Trades,
        val periods: @RawValue List<Period> = emptyList(),
        val datePicker: @RawValue DatePickerData? = null,
        val startDate: LocalDate? = null,
    ) : ScreenViewModel.DataState {

        /** The period the selector shows as chosen: the open tab's. */
        val selectedPeriod: Period get() = period

        enum class SelectedTab { Trades, Orders }

        /**
         * One flattened row of the orders tab, built by resolveOrders.
         */
        data class OrderHistoryItem(
            val id: String,
            val version: Int,
            val instrument: InstrumentData,
            val status: OrderHistoryData.Status,
            val orderType: OrderData.Type,
            val side: OrderHistoryData.Side,
            val quantity: ClientDecimal,
            val filledQuantity: ClientDecimal,
            val price: ClientDecimal,
            val stopPrice: ClientDecimal,
            val profit: ClientDecimal,
            val statusText: String,
            val commission: ClientDecimal,
            val time: Long,
        )
    }

    /** The period of the trades tab and of the orders tab; each tab keeps its own. */
    val periodFlow = MutableStateFlow<Period>(DEFAULT_PERIOD)
    val ordersPeriodFlow = MutableStateFlow<Period>(DEFAULT_PERIOD)

    /**
     * Read-only view of the screen state: loading, error or data.
     */
    val data: StateFlow<State<Data>> get() = stateFlow

    /**
     * The combined stream in init is bound to this policy through retryWith, and the Retry action
     * calls its retry().
     */
    private val retryPolicy = start()
    private val inputReducer = InputReducer(this)

    /**
     * The screen's entry point for actions, wrapped by input. The handling is done by
     * inputReducer.reduce2.
     */
    val actions: (Action) -> Unit = input { action: Action -> inputReducer.reduce2(action) }

    init {
        launchInScope {
            // Emits once all three streams have emitted at least once, then again on every new
            // value from any of them.
            combine(
                currentAccountInteractor.currentAccount,
                historyInteractor.observeTrades(PeriodFlowA(periodFlow)),
                historyInteractor.observeHistory(PeriodFlowB(ordersPeriodFlow)),
            ) { account, trades, orders -> HistoryDataCombiner(this@HistoryViewModel).combine(account, trades, orders) }
                .retryWith(retryPolicy) { emitError(it) }
                .collect(DataCollector(this@HistoryViewModel))
        }
    }

    /**
     * Handles one action. Data edits go through reduceData, so before the first data they are
     * dropped, while Back and Retry still work.
     */
    internal suspend fun reduce(input: Input) {
        when (input) {
            Action.Retry -> {
                // Shows loading first, so the error view is replaced while the stream is retried.
                emitLoading()
                retryPolicy.retry()
            }
            Action.Back -> send(Output.Back)
            // The selector offers the three fixed periods plus one custom entry. That entry is the
            // current custom range if one is set, or else a one-day range of today.
            Action.OpenFilter -> reduceData {
                PeriodSelectorPressedReducer(
                    listOf(Period.Today, Period.LastWeek, Period.LastMonth, it.period as? Period.Custom ?: customToday())
                )(it)
            }
            Action.ClosePeriodSelector -> reduceData { PeriodSelectorClosedReducer()(it) }
            Action.CancelDatePicker -> reduceData { DatePickerResetReducer()(it) }
            Action.ResetFilter -> reduceData {
                // Only the open tab's flow is reset; the other tab keeps its period. The picker
                // state is cleared together with the shown period.
                updatePeriod(it.selectedTab, DEFAULT_PERIOD)
                it.copy(period = DEFAULT_PERIOD, periods = emptyList(), datePicker = null, startDate = null)
            }
            is Action.SelectPeriod -> {
                // The selector is closed first, whatever was chosen.
                reduceData { PeriodSelectorClosedReducer()(it) }
                // A custom choice leaves both the period and the flows as they are here. Only a
                // fixed period is written to the tab's flow and to the shown data at once.
                if (input.period is Period.Custom) {
                    // A custom range is picked start date first
                    openDatePicker(input.period.start, DatePickerGoal.START_DATE)
                } else {
                    reduceData {
                        updatePeriod(it.selectedTab, input.period)
                        it.copy(period = input.period)
                    }
                }
            }
            is Action.SelectDate -> onData { DateChosenReducer(input.date, this)(it) }
            is Action.SelectTab -> reduceData { TabChangedReducer(input.tab, this)(it) }
        }
    }

    /** Replaces the data by [reducer] of the current data; does nothing before data is shown. */
    internal suspend fun reduceData(reducer: suspend (Data) -> Data) {
        // In loading or error state this returns early, so the reducer is never called.
        val current = (stateFlow.value as? State.Data)?.data ?: return
        emitData(reducer(current))
    }

    /**
     * Opens the picker at date for goal, using DateNotInFuture as the day test. Like any
     * reduceData call, it does nothing before data exists.
     */
    internal suspend fun openDatePicker(date: LocalDate, goal: DatePickerGoal) =
        reduceData { DatePickerOpener(goal, date, DateNotInFuture)(it) }

    internal suspend fun clearPeriodSelection() = reduceData { DatePickerResetReducer()(it) }

    /**
     * Any tab other than Trades writes to the orders flow.
     */
    internal fun updatePeriod(tab: Data.SelectedTab, period: Period) {
        (if (tab == Data.SelectedTab.Trades) periodFlow else ordersPeriodFlow).value = period
    }

    /** Orders newest first, each with the text shown for its status. */
    internal fun resolveOrders(orders: List<OrderHistoryData>): List<Data.OrderHistoryItem> =
        orders.sortedByDescending { it.time }.map {
            // Orders with equal times keep their input order, since the sort is stable. The id
            // joins order id and time with a colon, so order "A" at time 100 gets "A:100", and
            // entries of one order at different times stay distinct. statusText takes the order's
            // reason.
            Data.OrderHistoryItem(
                id = "${it.orderId}:${it.time}",
                version = it.version,
                instrument = it.instrument,
                status = it.status,
                orderType = it.type,
                side = it.side,
                quantity = it.quantity,
                filledQuantity = it.filledQuantity,
                price = it.price,
                stopPrice = it.stopPrice,
                profit = it.profit,
                statusText = it.reason,
                commission = it.commission,
                time = it.time,
            )
        }

    /**
     * A one-day custom range of today, offered while no custom range is set.
     */
    private fun customToday() = LocalDate.now().let { Period.Custom(it, it) }

    private companion object {
        /**
         * How many years back the date picker reaches.
         */
        const val HISTORY_YEARS = 5L
        /**
         * Last week is the starting period of both tabs and the one ResetFilter restores.
         */
        val DEFAULT_PERIOD: Period = Period.LastWeek
    }
}
