/*
 * Builds a cash order editor for a new order on a symbol or for an existing order, then turns user
 * inputs into editor changes and emits a fresh OrderEntryState after each. cashOrderEntryData
 * creates the editor and attaches its feed. It waits for the first model and sets the order type,
 * amount and price. Only then does it build the state flow, which reads that same feed. Every step
 * mutates the one CashOrder held by the editor context. One-off events such as model errors and
 * submit results go to the caller through a shared effects flow.
 */
package com.fenvetro.aurora.mobile.android.repos.orderentry

import android.content.Context
import android.content.res.Resources
import app.core.CashOrder
import app.core.CashOrderParameters
import app.core.DecimalUtils
import app.core.EditorOptions
import app.core.EntrySource
import app.core.FeedRequest
import app.core.LimitCashOrder
import app.core.LoggerFactory
import app.core.MarketOrderType
import app.core.CashOrderContext as OrderContext
import app.core.OrderEditorEvent
import app.core.CashOrderEditorParams as OrderEditorParams
import app.core.OrderEntryState
import app.core.OrderErrorStringProvider
import app.core.OrderHintStringProvider
import app.core.OrdersApi
import app.core.StopCashOrder
import app.core.fromEpochMillis
import app.core.getAppScope
import app.core.signum
import app.core.mapEntryTypeTo
import app.core.mapExpiration
import app.core.toEntryTypeTO
import app.core.toEpochMillis
import app.core.toOrderEntryParameters
import app.core.toOrderExpirationEnum
import com.fenvetro.aurora.mobile.android.repos.account.converters.toAccountKeyTO
import com.fenvetro.aurora.mobile.android.repos.account.converters.toCurrencyData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs
import com.fenvetro.aurora.mobile.android.repos.utils.resultOrThrow
import com.fenvetro.aurora.mobile.pipes.coroutines.requestFlow
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.cash.AbstractCashOrderValidationParamsTO
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderParametersRequest
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import com.fenvetro.pipestone.api.util.ErrorTO
import java.time.LocalDateTime
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class OrderEntryRepo(
    private val ordersApi: OrdersApi,
    private val context: Context,
) {
    /**
     * Used only to log initialization failures in configureOrderEditorModel.
     */
    private val logger = LoggerFactory.createLogger(OrderEntryRepo::class.java.simpleName)

    /**
     * For GTD with a null date nothing is changed, so the previous expiration stays in force; any
     * other expiration is set and the till date is left as it was.
     */
    fun setExpiration(context: OrderEditorParams, expiration: OrderData.Expiration, goodTillDate: LocalDateTime?) {
        val params = context.getEditorParameters()
        if (expiration != OrderData.Expiration.GTD) {
            params.setExpiration(expiration.toOrderExpirationEnum())
        } else if (goodTillDate != null) {
            params.setExpiration(expiration.toOrderExpirationEnum())
            params.setTillDate(goodTillDate.toEpochMillis())
        }
    }

    /**
     * The flag is inverted: enabled = true switches receive mode off, so the spend amount becomes
     * the driving field.
     */
    fun setFieldEnabled(context: OrderEditorParams, enabled: Boolean) {
        context.getCashOrder().setReceiveMode(!enabled)
    }

    fun setPrice(context: OrderEditorParams, price: ClientDecimal) {
        // Aligned to the instrument's precision: the price's own text starts empty (and is "0" once cleared).
        val precision = context.context.getPricePrecision()
        // Only limit and stop orders carry a price; for any other cash order kind the call does
        // nothing.
        when (val order = context.getCashOrder()) {
            is LimitCashOrder -> order.setPrice(price.alignDecimal(precision))
            is StopCashOrder -> order.setPrice(price.alignDecimal(precision))
        }
    }

    suspend fun setOrderType(context: OrderEditorParams, type: OrderData.Type, resetSpinnerCallback: Boolean? = null) {
        val callback = resetSpinnerCallback ?: context.getCashOrder().isReceiveMode()
        // Changing the entry type makes the editor rebuild its model, which the wait below depends
        // on.
        context.context.setEntryType(type.toEntryTypeTO())
        // Wait until the editor reports cash order validation params, then toggle the mode and restore it.
        context.context.getFeed()
            .asDataObservable()
            .asFlow()
            .first { it.getModel().getValidationParams() is AbstractCashOrderValidationParamsTO }
        context.getCashOrder().setReceiveMode(true)
        context.getCashOrder().setReceiveMode(false)
        // Only this last call decides the final mode, e.g. callback true leaves the order in
        // receive mode.
        context.getCashOrder().setReceiveMode(callback)
    }

    /**
     * The new text is trimmed to the current receive text's fraction digits, without rounding:
     * current "10.5" and amount 2.75 give "2.7".
     */
    fun setReceiveAmount(context: OrderEditorParams, amount: ClientDecimal) {
        context.getCashOrder().setReceive(amount.alignDecimal(context.getCashOrder().getReceive()))
    }

    /**
     * Same trimming as receive, against the current spend text.
     */
    fun setSpendAmount(context: OrderEditorParams, amount: ClientDecimal) {
        context.getCashOrder().setSpend(amount.alignDecimal(context.getCashOrder().getSpend()))
    }

    /**
     * toPlainString avoids exponent notation, so 1E-7 becomes "0.0000001" and the fraction digits
     * can be counted.
     */
    private fun ClientDecimal.formatDecimal(): String {
        return if (this is DecimalNumber) this.value.toPlainString() else this.toString()
    }

    // Drops fraction digits beyond the number of fraction digits in [another].
    private fun ClientDecimal.alignDecimal(another: String): String =
        alignDecimal(another.substringAfter(".", "").length)

    // Drops fraction digits beyond [digits].
    private fun ClientDecimal.alignDecimal(digits: Int): String {
        // Counts the characters after the first '.'; a value with no '.' counts 0.
        val this_digits = formatDecimal().substringAfter(".", "").length

        // Clamped at 0 so a shorter value is never padded: "1.5" with digits 3 gives trim 0 and
        // stays "1.5".
        val trim = (this_digits - digits).coerceAtLeast(0)
        // E.g. "1.23456" with digits 2: trim = 5 − 2 = 3, giving "1.23".
        return formatDecimal().dropLast(trim)
    }

    /**
     * Returns the state flow paired with the event flow; both must be collected for the editor to
     * react and to report results.
     */
    suspend fun cashOrderEntryData(
        source: EntrySource,
        inputs: Flow<OrderEntryInputs>,
    ): Pair<Flow<OrderEntryState>, Flow<OrderEditorEvent>> {
        // The latest event is replayed, so one emitted before anyone collects still reaches the caller.
        val effects = MutableSharedFlow<OrderEditorEvent>(replay = 1)

        // A symbol source gets a CREATE editor with the buy/sell side; an order source gets an
        // EDIT_ORDER editor seeded from that order.
        val orderEditor = when (source) {
            is EntrySource.Symbol -> createNewOrderEditor(
                source.symbol,
                source.isBuy,
                context.resources
            )
            is EntrySource.Order -> createEditOrderEditor(source.order, context.resources)
        }
        // Must run first: it attaches the feed that configureOrderEntryDataFlow reads, and it
        // seeds the order fields.
        val isModelSet = configureOrderEditorModel(orderEditor, source, effects)
        // On a failed initialization the caller gets an empty state flow; a model error may still
        // arrive on effects.
        val data = if (isModelSet) {
            configureOrderEntryDataFlow(
                context = orderEditor,
                inputs = inputs,
                effects = effects
            )
        } else flowOf()

        return data to effects
    }

    /**
     * Emits one CashOrderParameters per response of the parameters request for the symbol.
     */
    fun cashOrderEntryParameters(symbol: String): Flow<CashOrderParameters> {
        val request = ordersApi.cashOrderParameters().requestFlow(CashOrderParametersRequest().also {
            it.setSymbol(symbol)
        })

        return request.map { response ->
            response.getParameters().toOrderEntryParameters()
        }
    }

    /**
     * Returns true once the editor has a model and is seeded; returns false after cancelling the
     * editor on any failure.
     */
    private suspend fun configureOrderEditorModel(
        context: OrderEditorParams,
        source: EntrySource,
        effects: MutableSharedFlow<OrderEditorEvent>,
    ): Boolean {
        // The feed is attached before anything reads getFeed, both here and in the state flow.
        context.context.setFeed(
            getAppScope(this.context).orders().editor().feed(
                FeedRequest(OrderEditorRequestProvider.INSTANCE, "cashOrderModelFeed")
            )
        )

        return runCatching {
            // The error watcher runs in the caller's coroutine context, so its coroutines are
            // children of the caller's Job and are cancelled with it.
            CoroutineScope(coroutineContext).let { scope ->
                context.context.getFeed()
                    .asDataObservable()
                    .asFlow()
                    .mapNotNull { response ->
                        val error = response.getError()
                        // Responses without an error are dropped, so only errors reach the
                        // watcher.
                        if (error == ErrorTO.NO_ERROR) null else error
                    }
                    .shareIn(scope, started = SharingStarted.Eagerly)
                    .also { error ->
                        scope.launch {
                            // Only the first error becomes a ModelError event; the replay on
                            // effects keeps it for a collector that arrives later.
                            effects.emit(OrderEditorEvent.ModelError(error.first()))
                        }
                    }
            }

            // Waits for the first model with EmptyOrderValidationParamsTO; an error response
            // before that throws and ends up in getOrElse.
            context.context.getFeed()
                .asDataObservable()
                .asFlow()
                .first { response ->
                    if (response.getError() != ErrorTO.NO_ERROR)
                        throw OrderEntryInitializationException(
                            "Could not initialize model: ${response.getError().getMessage()}")
                    response.getModel().getValidationParams() is EmptyOrderValidationParamsTO
                }

            when (source) {
                is EntrySource.Symbol -> {
                    // A buy starts in spend mode and a sell in receive mode.
                    setOrderType(context, source.type, !source.isBuy)
                }
                is EntrySource.Order -> {
                    val order = source.order
                    val quantity = order.quantity
                    // A positive quantity selects receive mode; e.g. quantity −5 selects spend
                    // mode and the spend text is "5".
                    setOrderType(context, order.type, quantity.signum() > 0)
                    context.getCashOrder().let {
                        if (it.isReceiveMode()) {
                            // The absolute value is used because the sign was already turned into
                            // the mode above.
                            it.setReceive(DecimalUtils.abs(quantity).formatDecimal())
                        } else {
                            it.setSpend(DecimalUtils.abs(quantity).formatDecimal())
                        }
                        // The price is restored only for limit and stop orders.
                        when (it) {
                            is LimitCashOrder -> it.setPrice(order.price.formatDecimal())
                            is StopCashOrder -> it.setPrice(order.price.formatDecimal())
                        }
                    }
                }
            }

            true
        }.getOrElse { error ->
            context.context.cancel()
            logger.e(error.message.toString())
            false
        }
    }

    /**
     * Builds the flow of OrderEntryState snapshots that cashOrderEntryData returns to the caller.
     */
    private fun configureOrderEntryDataFlow(
        context: OrderEditorParams,
        inputs: Flow<OrderEntryInputs>,
        effects: MutableSharedFlow<OrderEditorEvent>,
    ): Flow<OrderEntryState> {
        // Each input is applied first, then a fresh snapshot is emitted. Refresh only re-emits the
        // snapshot. The server's answer to the order as entered (its fee) comes later, and gives one too.
        val answers = context.context.getFeed().asDataObservable().asFlow()
        // Inputs are handled in order: a Submit suspends this map until issueOrder finishes, so
        // later inputs wait for it.
        return merge(inputs.map { event ->
            when (event) {
                is OrderEntryInputs.SetExpiration -> setExpiration(context, event.expiration, event.date)
                is OrderEntryInputs.SetFieldEnabled -> setFieldEnabled(context, event.value)
                is OrderEntryInputs.SetSpend -> setSpendAmount(context, event.value)
                is OrderEntryInputs.SetReceive -> setReceiveAmount(context, event.value)
                is OrderEntryInputs.SetPrice -> setPrice(context, event.value)
                is OrderEntryInputs.SetOrderType -> setOrderType(context, event.value)
                is OrderEntryInputs.Submit -> context.issueOrder(effects)
                is OrderEntryInputs.Refresh -> Unit
                is OrderEntryInputs.FreezeField -> context.applyFrozenField(event.field)
            }
        }, answers).map {
            // The snapshot is read from the editor's current state and does not depend on which
            // event triggered it.
            context.buildOrderEditorModel()
        }.catch {
            // Any exception cancels the editor and ends the flow without rethrowing, so the
            // collector sees a normal completion.
            context.context.cancel()
        }
    }

    /**
     * Writes the chosen field's current value back into it; for price only limit and stop orders
     * are affected, and other fields are ignored.
     */
    private fun OrderEditorParams.applyFrozenField(field: OrderEntryInputs.FreezeField.OrderField) {
        when (field) {
            OrderEntryInputs.FreezeField.OrderField.OrderPrice -> {
                when (val order = getCashOrder()) {
                    is LimitCashOrder -> order.setPrice(order.getPrice())
                    is StopCashOrder -> order.setPrice(order.getPrice())
                }
            }
            OrderEntryInputs.FreezeField.OrderField.Spend -> getCashOrder().setSpend(getCashOrder().getSpend())
            OrderEntryInputs.FreezeField.OrderField.Receive -> getCashOrder().setReceive(getCashOrder().getReceive())
            else -> {}
        }
    }

    /**
     * Each entry is cast to OrderExpirationEnum; an element of another type throws
     * ClassCastException.
     */
    private fun OrderEditorParams.getAvailableExpirations(): List<OrderData.Expiration> {
        return getEditorParameters().getAvailableExpirations().toList()
            .map  { it as OrderExpirationEnum }
            .map  { it.mapExpiration() }
    }

    private fun OrderEditorParams.getAvailableOrderTypes(): List<OrderData.Type> {
        return this.context.getEditorData().getAvailableOrderTypes().map { it.mapEntryTypeTo() }
    }

    /**
     * The from currency exists only on limit and stop orders; blank names become null, so a
     * missing currency and a blank one look the same.
     */
    private fun OrderEditorParams.getCurrencyNames(): OrderEntryState.CurrencyNames {
        val order = getCashOrder()
        val from = (order as? LimitCashOrder)?.getFromCurrency()?.name
            ?: (order as? StopCashOrder)?.getFromCurrency()?.name
        val to = getCashOrder().getToCurrency()?.name
        val settle = getCashOrder().getSettleCurrency()?.name

        return OrderEntryState.CurrencyNames(
            from = if (from.isNullOrBlank()) null else from,
            to = if (to.isNullOrBlank()) null else to,
            settle = if (settle.isNullOrBlank()) null else settle
        )
    }

    /**
     * Same rules as getCurrencyNames, applied to currency symbols.
     */
    private fun OrderEditorParams.getOrderSymbols(): OrderEntryState.OrderSymbols {
        val order = getCashOrder()
        val from = (order as? LimitCashOrder)?.getFromCurrency()?.symbol
            ?: (order as? StopCashOrder)?.getFromCurrency()?.symbol
        val to = getCashOrder().getToCurrency()?.symbol
        val settle = getCashOrder().getSettleCurrency()?.symbol

        return OrderEntryState.OrderSymbols(
            from = if (from.isNullOrBlank()) null else from,
            to = if (to.isNullOrBlank()) null else to,
            settle = if (settle.isNullOrBlank()) null else settle
        )
    }

    /**
     * A hard cast: an editor holding any other order state throws ClassCastException.
     */
    private fun OrderEditorParams.getCashOrder(): CashOrder {
        return context.orderState() as CashOrder
    }

    /**
     * Tries a limit price, then a stop price, and falls back to 0.0 for other order kinds.
     */
    private fun OrderEditorParams.getCurrentPrice(): ClientDecimal {
        val price = (getCashOrder() as? LimitCashOrder)?.let {
            DecimalUtils.fromLong(it.getPriceValue())
        }
        price?.let { return it }

        return (getCashOrder() as? StopCashOrder)?.let {
            DecimalUtils.fromLong(it.getPriceValue())
        } ?: DecimalUtils.fromDouble(0.0)
    }

    // The price field takes as many decimals as its value's scale: the instrument's precision.
    private fun ClientDecimal.atPrecision(precision: Int): ClientDecimal =
        (this as? DecimalNumber)?.let { DecimalNumber(it.value.setScale(precision, java.math.RoundingMode.HALF_UP)) } ?: this

    /**
     * A hard cast, unlike the safe cast in createEditOrderEditor.
     */
    private fun OrderEditorParams.getEditorParameters(): MarketOrderType {
        return context.orderType() as MarketOrderType
    }

    private fun OrderEditorParams.buildOrderEditorModel(): OrderEntryState {
        val spendOrReceive = !getCashOrder().isReceiveMode()
        val orderType = getCashOrder().getOrderType().mapEntryTypeTo()

        // The price is rounded HALF_UP to the instrument precision (1.235 at 2 gives 1.24). A till
        // date of −1 or 0 yields a null expirationDate.
        return OrderEntryState(
            isSpend =               spendOrReceive,
            type =                  orderType,
            price =                 getCurrentPrice().atPrecision(context.getPricePrecision()),
            quantity =              DecimalUtils.fromLong(getCashOrder().getQuantity()),
            spend =                 DecimalUtils.fromLong(getCashOrder().getSpendAmount()),
            receive =               DecimalUtils.fromLong(getCashOrder().getReceiveAmount()),
            rate =                  DecimalUtils.fromLong(getCashOrder().getRate()),
            outputCurrency =        context.getEditorData().getAccountMetricsCurrency().toCurrencyData(),
            expiration =            getEditorParameters().getExpiration().mapExpiration(),
            expirationDate =        getEditorParameters().getTillDate().takeIf { it > 0 }?.fromEpochMillis(),
            availableExpirations =  getAvailableExpirations(),
            availableTypes =        getAvailableOrderTypes(),
            minimumQuantity =       DecimalUtils.fromLong(getCashOrder().getMinQuantity()),
            maximumQuantity =       DecimalUtils.fromLong(getCashOrder().getMaxQuantity()),
            symbols =               getOrderSymbols(),
            names =                 getCurrencyNames(),
            isSell =                getCashOrder().isSell(),
            tradeFee =              DecimalUtils.fromLong(context.getTradeFee()),
            errors =                context.getErrors(),
            hints =                 context.getHints(),
        )
    }

    /**
     * Emits Started, then exactly one of Failed or Success.
     */
    private suspend fun OrderEditorParams.issueOrder(effects: MutableSharedFlow<OrderEditorEvent>) {
        effects.emit(OrderEditorEvent.Started())

        // Validation runs before isSubmittable so the check sees up-to-date errors.
        context.validate()

        // An unsubmittable order sends no request and reports Failed without a cause.
        if (!context.isSubmittable()) {
            effects.emit(OrderEditorEvent.Failed())
            return
        }

        // The request carries the account key, the order template and the order type settings from
        // the editor context.
        val request = OrderEditorRequest()
        request.setParameters(
            context.getAccountKey(),
            context.orderState().getTemplate(false),
            context.orderType().getSettings(),
        )

        // Failures from sending or from resultOrThrow are delivered as Failed(error) instead of
        // propagating into the state flow.
        runCatching {
            ordersApi.editor().sendAndAwait(request)
                .resultOrThrow { response -> response.getError() }
        }.fold(
            onSuccess = {
                effects.emit(OrderEditorEvent.Success())
            },
            onFailure = { error ->
                effects.emit(OrderEditorEvent.Failed(error))
            }
        )
    }

    /**
     * Starts a new order on the symbol with an empty account key; isBuy goes into the editor
     * options.
     */
    private fun createNewOrderEditor(symbol: String, isBuy: Boolean, resources: Resources): OrderEditorParams {
        val editorContext = OrderEditorContextTO().also { context ->
            context.setNewOrder()
        }

        return OrderContext(
            editorContext,
            symbol,
            OrderHintStringProvider(resources),
            OrderErrorStringProvider(resources),
        ).apply {
            (orderType() as MarketOrderType).apply {
                // A hard cast here, so a non-market order type throws.
                setAccountKey(AccountKeyTO.EMPTY)
            }
        }.let { context ->
            OrderEditorParams(
                context = context,
                action = OrderEditorActionEnum.CREATE,
                options = EditorOptions(isBuy)
            )
        }
    }

    /**
     * Opens the existing order by id for editing; its account and expiration date are copied into
     * the market order type.
     */
    private fun createEditOrderEditor(order: OrderData, resources: Resources): OrderEditorParams {
        val editorContext = OrderEditorContextTO().also { context ->
            context.setOrderId(order.id)
        }

        return OrderContext(
            editorContext,
            order.instrument.symbol,
            OrderHintStringProvider(resources),
            OrderErrorStringProvider(resources),
        ).apply {
            (orderType() as? MarketOrderType)?.apply {
                setAccountKey(order.account.toAccountKeyTO())
                // −1 marks no expiration date; buildOrderEditorModel keeps only positive till
                // dates, so this shows as null.
                setTillDate(order.expirationDate?.toEpochMillis() ?: -1L)
            }
        }.let { context ->
            OrderEditorParams(
                context = context,
                action = OrderEditorActionEnum.EDIT_ORDER,
            )
        }
    }

    /**
     * Thrown when the feed reports an error before the first model and caught within
     * configureOrderEditorModel.
     */
    class OrderEntryInitializationException(message: String): IllegalStateException(message)
}
