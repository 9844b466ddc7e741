/*
 * Drives the create-cash-order screen. Each Input is reduced into an OrderEntryInputs value pushed
 * through a state flow. The order entry repo turns those inputs into an entry, which is combined
 * with the instrument parameters and name into Data. The repo's editor events mark issuing, close
 * the screen or report errors. Arguments start the entry once; Continue and a change of side start
 * it again, cancelling the previous collectors and clearing the inputs, while the screen's own
 * flags in Data survive entry updates.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create

import app.core.EntrySource
import app.core.OrderEditorEvent
import app.core.OrderEntryParameters
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.effects
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.orderentry.model.OrderEntryMetricsData
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.instrument.InstrumentRepo
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.orderentry.OrderEntryRepo
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryData
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.NaN
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.parcelize.Parcelize

/**
 * Enters a new cash order on a symbol, as ModifyCashOrderViewModel edits one: the inputs go to the
 * order entry repo, whose state of the order comes back as Data. Issuing it places the order and
 * closes the screen; leaving with changes asks first.
 */
class CreateCashOrderViewModel(
    private val instrumentRepo: InstrumentRepo,
    private val orderEntryRepo: OrderEntryRepo,
    private val notificationSender: Notifier,
) : ScreenViewModel<CreateCashOrderViewModel.Data, CreateCashOrderViewModel.Input, CreateCashOrderViewModel.Effect>() {

    /**
     * The repo reads its inputs from here. As a StateFlow it keeps only the latest input, drops a
     * value equal to the current one, and gives a new collector the current value first.
     */
    private val inputsFlow = MutableStateFlow<OrderEntryInputs>(OrderEntryInputs.Empty())
    val inputHandler = input(::reduce)
    val effects = effects()

    /**
     * Null until the first Arguments; after that it holds the symbol and side of the running
     * entry, which Continue reuses.
     */
    private var arguments: Input.Arguments? = null
    /**
     * Collectors of the running entry; initialize cancels them before starting new ones, so the
     * old entry's collectors stop writing Data.
     */
    private val jobs = mutableListOf<Job>()

    /** Opens the order entry on the symbol and side; a new side starts a new entry. */
    private suspend fun initialize(args: Input.Arguments) {
        arguments = args
        // The old collectors stop before the inputs are reset, and the reset comes before the new
        // entry is created, so the new entry starts from Empty rather than from the old one's last
        // input.
        jobs.forEach { it.cancel() }
        jobs.clear()
        inputsFlow.value = OrderEntryInputs.Empty()
        // The repo takes a buy flag, while the arguments carry a sell flag.
        val source = EntrySource.Symbol(args.symbol, isBuy = !args.isSell)
        val (orderEntryFlow, events) = orderEntryRepo.cashOrderEntryData(source, inputsFlow)
        // The name is the description of the search result whose symbol matches exactly, or else
        // the symbol itself. onStart emits the symbol first so the combine below is not held back
        // by the search: for symbol S the screen shows S at once, then the description once found.
        val description = instrumentRepo.search(args.symbol)
            .map { found -> found.firstOrNull { it.symbol == args.symbol }?.description ?: args.symbol }
            .onStart { emit(args.symbol) }
        jobs += launchInScope {
            // combine emits only after all three flows have given a value, then again on each new
            // value of any of them.
            combine(
                orderEntryRepo.cashOrderEntryParameters(args.symbol),
                description,
                orderEntryFlow,
            ) { parameters, name, entry -> buildData(args.symbol, name, parameters, entry) }
                .collect { data(it) }
        }
        jobs += launchInScope {
            events.collect { result ->
                when (result) {
                    is OrderEditorEvent.Started -> updateData { it.copy(isOrderBeingIssued = true) }
                    is OrderEditorEvent.Success -> {
                        updateData { it.copy(isOrderBeingIssued = false) }
                        send(Effect.Close)
                    }
                    // An order that breaks the editor's rules fails with no error: the fields show why.
                    is OrderEditorEvent.Failed -> {
                        updateData { it.copy(isOrderBeingIssued = false) }
                        // A failure without a message only clears the issuing flag.
                        result.error?.message?.let { notificationSender.error(it) }
                    }
                    is OrderEditorEvent.ModelError ->
                        emitError(OrderEntryRepo.OrderEntryInitializationException(result.error.message))
                }
            }
        }
    }

    /**
     * Starts from the current data, or from EMPTY before any exists, so isContentChanged,
     * isOrderBeingIssued and isDiscardPromptVisible keep their values while every entry field is
     * replaced.
     */
    private fun buildData(symbol: String, name: String, parameters: OrderEntryParameters, entry: OrderEntryData): Data =
        with(currentData() ?: Data.EMPTY) {
            copy(
                symbol = symbol,
                instrumentName = name,
                baseCurrency = parameters.baseCurrencyName,
                quoteCurrency = parameters.quoteCurrencyName,
                isSell = entry.isSell,
                orderType = entry.orderType,
                availableOrderTypes = entry.availableOrderTypes,
                orderPrice = entry.orderPrice,
                orderPriceError = entry.errors.orderPrice,
                orderPriceHint = entry.hints.orderPrice,
                spend = entry.spend,
                spendError = entry.errors.spend,
                spendHint = entry.hints.spend,
                spendAvailable = entry.spendAvailable,
                receive = entry.receive,
                receiveError = entry.errors.receive,
                receiveHint = entry.hints.receive,
                receiveAvailable = entry.receiveAvailable,
                orderEntryMetrics = OrderEntryMetricsData(entry.tradeFee, entry.totalSpend, entry.currency),
                expiration = entry.expiration,
                expireAt = entry.expireAt,
                availableExpirations = entry.availableExpirations,
            )
        }

    /**
     * Null while the state is not Data, e.g. loading or error, so the flag updates in reduce are
     * skipped then.
     */
    private fun currentData(): Data? = (stateFlow.value as? State.Data)?.data

    private fun emitInput(input: OrderEntryInputs) {
        launchInScope { inputsFlow.emit(input) }
    }

    /** A half-typed number ("12.") is sent as the number it starts with; an empty field as zero. */
    private fun amount(text: String): ClientDecimal = DecimalNumber(text.trimEnd('.').ifEmpty { "0" })

    private suspend fun reduce(input: Input) {
        // Every input that edits the order, IssueOrder included, first marks the content as
        // changed when data exists, so a later Submit asks before leaving.
        when (input) {
            is Input.OrderType, is Input.Expiration, is Input.SetOrderPrice, is Input.SetSpendAmount,
            is Input.SetReceiveAmount, is Input.SetIsSell, Input.IssueOrder,
                -> if (currentData() != null) updateData { it.copy(isContentChanged = true) }
            else -> {}
        }
        // Arguments after the first are ignored, so they do not reset a running entry.
        when (input) {
            is Input.Arguments -> if (arguments == null) initialize(input)
            // Continue restarts the entry with the same arguments, which clears all typed inputs.
            // The side change below does the same with the flipped flag, but only when the side
            // really differs. The changed flag set above survives the restart, because buildData
            // keeps it.
            Input.Continue -> arguments?.let { initialize(it) }
            is Input.SetIsSell -> arguments?.takeIf { it.isSell != input.isSell }?.let { initialize(it.copy(isSell = input.isSell)) }
            // Leaving with unsaved changes asks first.
            Input.Submit -> if (currentData()?.isContentChanged == true) {
                updateData { it.copy(isDiscardPromptVisible = true) }
            } else {
                send(Effect.Close)
            }
            // Refresh closes at once, with no discard prompt.
            Input.Refresh -> send(Effect.Close)
            // Hides the prompt and leaves the entry as it is.
            Input.Cancel -> if (currentData() != null) updateData { it.copy(isDiscardPromptVisible = false) }
            Input.IssueOrder -> {
                // IssueRequest goes to the effects channel first, then the Submit input reaches
                // the repo. The repo's Started, Success or Failed event then drives the issuing
                // flag and the close.
                effects.send(Effect.IssueRequest)
                emitInput(OrderEntryInputs.Submit())
            }
            is Input.OrderType -> emitInput(OrderEntryInputs.SetOrderType(input.type))
            is Input.Expiration -> emitInput(OrderEntryInputs.SetExpiration(input.type, input.time))
            is Input.SetOrderPrice -> emitInput(OrderEntryInputs.SetPrice(amount(input.value)))
            is Input.SetSpendAmount -> emitInput(OrderEntryInputs.SetSpend(amount(input.value)))
            is Input.SetReceiveAmount -> emitInput(OrderEntryInputs.SetReceive(amount(input.value)))
            is Input.FreezeFieldInput -> emitInput(OrderEntryInputs.FreezeField(input.field))
        }
    }

    sealed interface Input {
        data class Arguments(val symbol: String, val isSell: Boolean) : Input
        object Submit : Input
        object Continue : Input
        object Refresh : Input
        object Cancel : Input
        data class SetIsSell(val isSell: Boolean) : Input
        class OrderType(val type: OrderData.Type) : Input
        class Expiration(val type: OrderData.Expiration, val time: LocalDateTime? = null) : Input
        class SetOrderPrice(val value: String) : Input
        class SetSpendAmount(val value: String) : Input
        class SetReceiveAmount(val value: String) : Input
        class FreezeFieldInput(val field: OrderEntryInputs.FreezeField.OrderField) : Input
        object IssueOrder : Input
    }

    sealed interface Effect {
        object IssueRequest : Effect
        object Close : Effect
    }

    @Parcelize
    data class Data(
        val isContentChanged: Boolean = false,
        val symbol: String,
        val instrumentName: String,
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

        /** A sell spends the base currency, a buy the quote one. */
        val spendCurrency: String
            get() = if (isSell) baseCurrency else quoteCurrency

        /**
         * The opposite of spendCurrency: a sell receives the quote currency, a buy the base one.
         */
        val receiveCurrency: String
            get() = if (isSell) quoteCurrency else baseCurrency

        companion object {
            /**
             * The base for buildData before any data exists. buildData overwrites every field set
             * here, so only the defaulted flags carry into the first Data.
             */
            val EMPTY = Data(
                symbol = "",
                instrumentName = "",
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
                orderEntryMetrics = OrderEntryMetricsData(NaN.VALUE, NaN.VALUE, CurrencyData.EMPTY),
                expiration = OrderData.Expiration.UNDEFINED,
                availableExpirations = emptyList(),
            )
        }
    }
}
