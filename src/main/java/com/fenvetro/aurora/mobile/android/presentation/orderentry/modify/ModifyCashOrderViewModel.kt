/*
 * Drives the screen that edits an existing cash order: screen inputs arrive in reduce, which marks
 * edits as changed and turns most of them into OrderEntryInputs messages emitted into inputsFlow,
 * a flow handed to the order entry repo at start-up. The repo returns two flows, one of entry data
 * and one of editor events. The entry data is combined with trading parameters and the mini chart
 * into Data, and the events toggle the issuing flag, show errors or send Reload. An Arguments
 * input must arrive first, since every other path needs the flows that initialize creates.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.effects
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.orderentry.model.OrderEntryMetricsData
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.chart.ChartsRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.model.QuoteData
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.orderentry.OrderEntryRepo
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryData
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs
import app.core.OrderEntryParameters
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.dxmarket.client.transport.chart.MiniChartData
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import app.core.OrderEditorEvent as InitResult
import app.core.EntrySource
import app.core.toQuoteData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime

class ModifyCashOrderViewModel(
    private val orderEntryRepo: OrderEntryRepo,
    private val ordersRepo: OrdersRepo,
    private val chartsRepo: ChartsRepo,
    private val notificationSender: Notifier,
) : ScreenViewModel<ModifyCashOrderViewModel.Data, ModifyCashOrderViewModel.Inputs, ModifyCashOrderViewModel.Trigger>() {

    /**
     * Starts as Empty and, being a StateFlow, keeps only the latest input, so a slow reader sees
     * only the newest message.
     */
    private val inputsFlow = MutableStateFlow<OrderEntryInputs>(OrderEntryInputs.Empty())
    /**
     * Screen inputs are passed in here and handled by reduce.
     */
    val onAction = input(::reduce)
    val effects = effects()
    /**
     * Stays null until the first Arguments, and reduce uses it to run initialize only once.
     */
    private var arguments: Inputs.Arguments? = null

    /**
     * Sets arguments before the first suspending call, so an Arguments input arriving while the
     * order is still loading is ignored. Only the order's first emission is used, and the symbol
     * taken from it keys both the parameters and the chart flows.
     */
    private suspend fun initialize(args: Inputs.Arguments) {
        arguments = args
        val order = ordersRepo.order(args.orderId).first()
        val source = EntrySource.Order(order)
        val symbol = order.instrument.symbol
        // The first flow carries entry data for the screen and the second carries editor events
        // such as Started, Success and Failed.
        val (orderEntryFlow, orderEntryInputs) = orderEntryRepo.cashOrderEntryData(source, inputsFlow)
        launchInScope {
            // Combine waits until all three flows have emitted once, then rebuilds Data through
            // buildData on every later emission from any of them.
            combine(
                orderEntryRepo.cashOrderEntryParameters(symbol),
                chartsRepo.getCharts(symbol),
                orderEntryFlow,
                ::buildData,
            ).collect { data(it) }
        }
        launchInScope {
            orderEntryInputs.collect { result ->
                when (result) {
                    is InitResult.Failed -> {
                        // A failure ends issuing; a notification is shown only when both the error
                        // and its message are non-null.
                        updateData { it.copy(isOrderBeingIssued = false) }
                        result.error?.message?.let { notificationSender.error(it) }
                    }
                    is InitResult.ModelError -> emitError(
                        OrderEntryRepo.OrderEntryInitializationException(result.error.message)
                    )
                    is InitResult.Started -> updateData { it.copy(isOrderBeingIssued = true) }
                    is InitResult.Success -> {
                        // After a successful issue the flag is cleared first and then Reload is
                        // sent.
                        updateData { it.copy(isOrderBeingIssued = false) }
                        send(Trigger.Reload)
                    }
                }
            }
        }
    }

    /**
     * Within one coroutine the IssueRequest effect is sent before Submit is emitted, so the screen
     * hears of the request before the repo sees it.
     */
    private fun issueOrder() {
        launchInScope {
            effects.send(Effect.IssueRequest)
            inputsFlow.emit(OrderEntryInputs.Submit())
        }
    }

    private fun setOrderType(type: OrderData.Type) {
        launchInScope {
            inputsFlow.emit(OrderEntryInputs.SetOrderType(type))
        }
    }

    private fun setExpiration(type: OrderData.Expiration, time: LocalDateTime?) {
        launchInScope {
            inputsFlow.emit(OrderEntryInputs.SetExpiration(type, time))
        }
    }

    private fun setOrderPriceAmount(amount: String) {
        // Dropping trailing dots lets a half-typed value parse, so "12." is sent as 12; a cleared
        // field is sent as zero. The number is parsed here, before the coroutine starts.
        DecimalNumber(amount.trimEnd('.').ifEmpty { "0" }).also { value ->
            launchInScope { inputsFlow.emit(OrderEntryInputs.SetPrice(value)) }
        }
    }

    private fun freezeField(field: OrderEntryInputs.FreezeField.OrderField) {
        launchInScope {
            inputsFlow.emit(OrderEntryInputs.FreezeField(field))
        }
    }

    private fun setSpendAmount(amount: String) {
        // Parsed the same way as the price, so "0.25." is sent as 0.25 and "" as 0, and the parse
        // runs before the coroutine starts.
        DecimalNumber(amount.trimEnd('.').ifEmpty { "0" }).also { value ->
            launchInScope { inputsFlow.emit(OrderEntryInputs.SetSpend(value)) }
        }
    }

    private fun setReceiveAmount(amount: String) {
        DecimalNumber(amount.trimEnd('.').ifEmpty { "0" }).also { value ->
            launchInScope { inputsFlow.emit(OrderEntryInputs.SetReceive(value)) }
        }
    }

    // Keeps the current change, issuing and discard-prompt flags of the existing state
    private fun buildData(
        orderEntryParameters: OrderEntryParameters,
        miniChartData: MiniChartData,
        orderEntryData: OrderEntryData,
    ): Data = with((stateFlow.value as? State.Data)?.data as? Data ?: Data.EMPTY) {
        // On the first call the state is not yet Data, so EMPTY is the base and every flag starts
        // false. Fee, total spend and currency are grouped into one metrics value.
        copy(
            quoteTO = miniChartData.quoteTO,
            chartTO = miniChartData.chartTO,

            baseCurrency = orderEntryParameters.baseCurrencyName,
            quoteCurrency = orderEntryParameters.quoteCurrencyName,

            isSell = orderEntryData.isSell,

            orderType = orderEntryData.orderType,
            availableOrderTypes = orderEntryData.availableOrderTypes,

            orderPrice = orderEntryData.orderPrice,
            orderPriceError = orderEntryData.errors.orderPrice,
            orderPriceHint = orderEntryData.hints.orderPrice,

            spend = orderEntryData.spend,
            spendError = orderEntryData.errors.spend,
            spendHint = orderEntryData.hints.spend,
            spendAvailable = orderEntryData.spendAvailable,

            receive = orderEntryData.receive,
            receiveError = orderEntryData.errors.receive,
            receiveHint = orderEntryData.hints.receive,
            receiveAvailable = orderEntryData.receiveAvailable,

            orderEntryMetrics = OrderEntryMetricsData(
                orderEntryData.tradeFee,
                orderEntryData.totalSpend,
                orderEntryData.currency,
            ),

            expiration = orderEntryData.expiration,
            expireAt = orderEntryData.expireAt,
            availableExpirations = orderEntryData.availableExpirations,
        )
    }

    /**
     * Runs two passes over the same input. The first pass marks the content as changed for price,
     * spend, receive, type, expiration and issue inputs, while Arguments, Confirm, Refresh,
     * FreezeFieldInput and DiscardRequest leave the flag alone. For example, SetSpendAmount("5")
     * sets isContentChanged and then emits SetSpend(5).
     */
    private suspend fun reduce(input: Inputs) {
        when (input) {
            is Inputs.SetOrderType,
            is Inputs.SetExpiration,
            is Inputs.SetOrderPrice,
            is Inputs.SetSpendAmount,
            is Inputs.SetReceiveAmount,
            Inputs.IssueOrder,
                -> updateData { it.copy(isContentChanged = true) }
            else -> {}
        }
        // Dispatches the input after the change flag has been updated.
        when (input) {
            is Inputs.Arguments -> if (arguments == null) initialize(input)
            // When the state is not Data yet, data is null, the comparison is false and the screen
            // reloads.
            Inputs.Confirm -> {
                val data = (stateFlow.value as? State.Data)?.data as? Data
                if (data?.isContentChanged == true) {
                    // With unsaved edits, Confirm shows the discard prompt instead of reloading.
                    updateData { it.copy(isDiscardPromptVisible = true) }
                } else {
                    send(Trigger.Reload)
                }
            }
            Inputs.IssueOrder -> issueOrder()
            is Inputs.SetOrderType -> setOrderType(input.type)
            is Inputs.SetExpiration -> setExpiration(input.type, input.time)
            is Inputs.SetOrderPrice -> setOrderPriceAmount(input.value)
            is Inputs.SetSpendAmount -> setSpendAmount(input.value)
            is Inputs.SetReceiveAmount -> setReceiveAmount(input.value)
            is Inputs.FreezeFieldInput -> freezeField(input.field)
            Inputs.Refresh -> send(Trigger.Reload)
            // Only hides the prompt and leaves isContentChanged set, so a later Confirm shows the
            // prompt again; when the state is not Data nothing happens.
            Inputs.DiscardRequest -> {
                (stateFlow.value as? State.Data)?.data?.let { it as? Data }?.apply {
                    updateData { copy(isDiscardPromptVisible = false) }
                }
            }
        }
    }

    /**
     * Removes notifications whose key matches one of the three field error keys before the base
     * class is cleared.
     */
    override fun onCleared() {
        notificationSender.cancelByTag { it.key == "client_price_error" }
        notificationSender.cancelByTag { it.key == "spend_error" }
        notificationSender.cancelByTag { it.key == "receive_error" }
        super.onCleared()
    }

    /**
     * Every action the screen can send; only Arguments is a data class, so it alone compares by
     * value.
     */
    sealed interface Inputs {
        data class Arguments(val orderId: String) : Inputs
        object Confirm : Inputs
        object Refresh : Inputs
        object DiscardRequest : Inputs
        class SetOrderType(val type: OrderData.Type) : Inputs
        class SetExpiration(val type: OrderData.Expiration, val time: LocalDateTime? = null) : Inputs
        class SetOrderPrice(val value: String) : Inputs
        class SetSpendAmount(val value: String) : Inputs
        class SetReceiveAmount(val value: String) : Inputs
        class FreezeFieldInput(val field: OrderEntryInputs.FreezeField.OrderField) : Inputs
        object IssueOrder : Inputs
    }

    /**
     * Sent on a successful issue, on Refresh, and on Confirm when there are no edits.
     */
    sealed interface Trigger {
        object Reload : Trigger
    }

    /**
     * One-off event delivered through effects, sent only from issueOrder.
     */
    sealed interface Effect {
        object IssueRequest : Effect
    }

    /**
     * Whole screen state; Parcelize lets it be written to a Parcel, so every field type must be
     * parcelable.
     */
    @Parcelize
    data class Data(
        val isContentChanged: Boolean = false,

        val quoteTO: QuoteTO,
        val chartTO: ChartTO,

        val baseCurrency: String,
        val quoteCurrency: String,

        val isSell: Boolean,

        val orderType: OrderData.Type,
        val availableOrderTypes: List<OrderData.Type>,

        val orderPrice: ClientDecimal,
        val orderPriceError: String? = null,
        val orderPriceHint: String? = null,

        val spend: ClientDecimal,
        val spendError: String? = null,
        val spendHint: String? = null,
        val spendAvailable: ClientDecimal,

        val receive: ClientDecimal,
        val receiveError: String? = null,
        val receiveHint: String? = null,
        val receiveAvailable: ClientDecimal,

        val orderEntryMetrics: OrderEntryMetricsData,

        val expiration: OrderData.Expiration,
        val expireAt: LocalDateTime? = null,
        val availableExpirations: List<OrderData.Expiration>,

        val isOrderBeingIssued: Boolean = false,
        val isDiscardPromptVisible: Boolean = false,

    ) : ScreenViewModel.DataState {

        /**
         * Selling spends the base currency and receives the quote currency; buying is the reverse,
         * so with base A and quote B a sell spends A and receives B.
         */
        val spendCurrency: String
            get() = if (isSell) baseCurrency else quoteCurrency

        val receiveCurrency: String
            get() = if (isSell) quoteCurrency else baseCurrency

        /**
         * Converted again from quoteTO on each access, so direction and price each convert it
         * again.
         */
        val quote: QuoteData
            get() = quoteTO.toQuoteData()

        // Selling uses the bid side of the quote, buying the ask side
        val direction: QuoteData.Direction
            get() = if (isSell) quote.bidDirection else quote.askDirection

        /**
         * Takes the same side of the quote as direction: bid for a sell, ask for a buy.
         */
        val price: ClientDecimal
            get() = if (isSell) quote.bid else quote.ask

        companion object {
            /**
             * Placeholder state with NaN amounts, empty currencies and UNDEFINED type and
             * expiration, used by buildData before any Data state exists.
             */
            val EMPTY =
                Data(
                    isContentChanged = false,

                    quoteTO = QuoteTO.EMPTY,
                    chartTO = ChartTO.EMPTY,

                    baseCurrency = "",
                    quoteCurrency = "",

                    isSell = false,

                    orderType = OrderData.Type.UNDEFINED,
                    availableOrderTypes = emptyList(),

                    orderPrice = NaN.VALUE,

                    spend = NaN.VALUE,
                    spendAvailable = NaN.VALUE,

                    receive = NaN.VALUE,
                    receiveAvailable = NaN.VALUE,

                    orderEntryMetrics = OrderEntryMetricsData(
                        NaN.VALUE,
                        NaN.VALUE,
                        CurrencyData.EMPTY,
                    ),

                    expiration = OrderData.Expiration.UNDEFINED,
                    availableExpirations = emptyList(),

                    isOrderBeingIssued = false,
                    isDiscardPromptVisible = false,
                )
        }
    }
}
