/*
 * Builds the observable state of a screen that closes a position from one PositionCloseModel. It
 * merges margin, a "size of quantity" label, close-request progress and order success text into
 * PositionCloseState values. Model listeners are added per subscription through Observable.create
 * and removed through setCancellable when that subscription is disposed. A close starts with
 * requestClose, which pushes into a subject that subscribes to the model's close actions; a
 * Refreshed event then dismisses the screen. Subscribing to getState asks the model to refresh,
 * and disposing it disposes the model, so the state stream owns the model's lifetime.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import android.content.res.Resources
import app.core.CloseOrderData
import app.core.DecimalUtils
import app.core.DetailsExchange
import app.core.DetailsExchangeImpl
import app.core.MarginOrder
import app.core.OptionalValue
import app.core.Order
import app.core.OrderContext
import app.core.OrderListener
import app.core.PositionCloseModel
import app.core.ResourceIds3
import app.core.TextValue
import app.core.StringRes
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.dxmarket.client.ui.common.multiBlock.MultiBlockContent
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.dxmarket.client.extensions.absent
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.dxmarket.client.transport.ordereditor.OrderEditorEvents.Event
import com.fenvetro.dxmarket.client.transport.positions.Position
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeaderSource
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchange.PositionCloseState
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchange.PositionNetState
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseSizeExchange.NumericEditorState
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.subjects.PublishSubject

/**
 * Extends OrderListener but overrides no callback itself; the listener work is done by the three
 * nested listener classes, each bound to one emitter.
 */
class PositionCloseExchangeImpl(
    private val model: PositionCloseModel,
    private val resources: Resources,
    closePositionCloseScreen: () -> Unit
) : OrderListener(), PositionCloseExchange {
    // The screen closes once, on the main thread, whichever stream's update computes the close.
    private var closed = false
    /**
     * The flag is read and set on whichever thread emits the Refreshed event; only the callback
     * itself is posted to the main thread.
     */
    private val closeScreen = {
        if (!closed) {
            closed = true
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect { closePositionCloseScreen() }
        }
    }
    // Last computed margin, replayed to new subscribers of marginState
    private var margin: TextValue? = null
    /**
     * Each emission is flatMapped into a fresh subscription to model.getCloseActions(), so two
     * requestClose calls yield two merged action streams.
     */
    private val subject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Only a change of account keyId restarts the inner stream. switchMap then disposes the old
     * emitter, whose cancellable removes the old MarginListener before the new one is added.
     */
    private val marginState: Observable<TextValue> = model.getAccountStream().distinctUntilChanged { obj: AccountData -> obj.keyId }.switchMap { accountData: AccountData ->
        Observable.create { emitter: ObservableEmitter<TextValue> ->
            val marginListener = MarginListener(accountData, this, emitter)
            model.addListener(marginListener)
            emitter.setCancellable { model.removeListener(marginListener) }
            // Replays the stored margin so a new subscriber sees a value without waiting for the
            // next margin callback; this stored value is not cleared when the account changes.
            if (margin != null && !emitter.isDisposed) {
                emitter.onNext(margin!!)
            }
        }
    }
    /**
     * Lazy because sizeExchange is declared further down. The lambda first runs when state reads
     * positionQuantity, after sizeExchange has been set; read eagerly here, sizeExchange would
     * still be null.
     */
    private val positionQuantityLazy: Lazy<Observable<String>> = lazy {
        Observable.combineLatest(
            sizeExchange.state.map { obj: NumericEditorState -> obj.text },
            model.positions
        ) { positionSize: String, position: Position ->
            val positionQuantity = position.getQuantity()
            // Signs are dropped, so a position of -5 shows as 5; a quantity that is not a
            // DecimalNumber goes through formatOrDash as NaN.
            val absoluteQuantity: ClientDecimal = if (positionQuantity is DecimalNumber) {
                DecimalUtils.abs(DecimalNumber(positionQuantity.value))
            } else {
                NaN.VALUE
            }
            val quantity = DecimalUtils.formatOrDash(absoluteQuantity)
            // With editor text "2" and quantity "5" the label is "2 of 5"; an empty editor, or
            // text equal to "5", gives just "5".
            if (positionSize.isNotEmpty() && positionSize != quantity) "$positionSize of $quantity" else quantity
        }
    }
    private val positionQuantity: Observable<String>
        get() = positionQuantityLazy.value
    /**
     * Starting with absent lets combineLatest produce Content before any close has been requested.
     */
    val positionCloseObservable: Observable<OptionalValue<Event>> = subject
        .flatMap { model.getCloseActions() }
        .map { OptionalValue.of(it) }
        .startWith(absent())
    private val sizeExchange: PositionCloseSizeExchange = PositionCloseSizeExchangeImpl(model)
    private val detailsChartHeaderExchange: DetailsChartHeaderSource = DetailsChartHeaderSource(
        model.positions.map { position: Position -> position.getInstrument() },
        model.settings
    )
    private val detailsExchange: DetailsExchange = DetailsExchangeImpl(
        model.positions,
        model.getAccountStream(),
        resources
    )
    /**
     * Starts with an empty hint so the combined state does not wait for the first order success.
     */
    private val successMessages = Observable.create { emitter: ObservableEmitter<String> ->
        val successListener = OrderSuccessListener(this@PositionCloseExchangeImpl, emitter)
        model.addListener(successListener)
        emitter.setCancellable { model.removeListener(successListener) }
    }.startWith("")
    /**
     * combineLatest emits only after all four sources have a value; until margin and quantity
     * arrive, subscribers see the startWith Loading value.
     */
    private val state: Observable<PositionCloseState> =
        Observable.combineLatest<TextValue, String, OptionalValue<Event>, String, PositionCloseState>(
            marginState,
            positionQuantity,
            positionCloseObservable,
            successMessages
        ) { margin, positionQuantity, positionCloseAction, hint ->
            if (!positionCloseAction.isPresent) {
                return@combineLatest PositionCloseState.Content(margin, positionQuantity, hint)
            }
            // Idle hides the content and Submitted keeps showing it. Refreshed shows it once more
            // while scheduling the screen to close.
            when (positionCloseAction.get()) {
                Event.Idle -> {
                    return@combineLatest PositionCloseState.Hidden
                }
                is Event.Submitted -> {
                    return@combineLatest PositionCloseState.Content(margin, positionQuantity, hint)
                }
                is Event.Refreshed -> {
                    closeScreen()
                    return@combineLatest PositionCloseState.Content(
                        margin,
                        positionQuantity,
                        hint
                    )
                }
            }
        }.startWith(PositionCloseState.Loading).doOnSubscribe {
            // Runs on each subscription to state, so every new subscriber triggers another
            // refresh.
            model.requestRefresh()
        }.doOnDispose {
            // Disposing any one subscription to state disposes the shared model that every other
            // stream here also reads.
            model.dispose()
        }
    private val errorMessages: Observable<PositionNetState> = Observable.create { emitter: ObservableEmitter<PositionNetState> ->
        val orderErrorListener = OrderErrorListener(this@PositionCloseExchangeImpl, emitter)
        model.addListener(orderErrorListener)
        emitter.setCancellable { model.removeListener(orderErrorListener) }
    }

    override fun getSizeExchange(): PositionCloseSizeExchange {
        return sizeExchange
    }

    override fun getState(): Observable<PositionCloseState> {
        return state
    }

    /**
     * The Boolean value carries no meaning; each call only triggers one more subscription to the
     * close actions.
     */
    override fun requestClose() {
        subject.onNext(true)
    }

    override fun getChartHeader(): DetailsChartHeaderSource {
        return detailsChartHeaderExchange
    }

    override fun getDetailsExchange(): DetailsExchange {
        return detailsExchange
    }

    override fun getErrorMessages(): Observable<PositionNetState> {
        return errorMessages
    }

    override fun statusUpdates(): Observable<String> = successMessages

    /**
     * Each call builds a new BlocksModel. Its state maps every position update to size, open price
     * and P/L rows, with each value passed through formatOrDash.
     */
    override fun blocksModel() = object : PositionCloseExchange.BlocksModel {
        override fun getState(): Observable<MultiBlockContent> = model.positions.map { position: Position ->
            MultiBlockContent(
                resources.getString(StringRes.sizeLabel), DecimalUtils.formatOrDash(position.getQuantity()),
                resources.getString(StringRes.priceLabel),
                DecimalUtils.formatOrDash(position.openPrice()).let { PipsText(it, it.length, 0, 0, PipsText.PipStyle.PlainStyle) },
                resources.getString(app.core.R.string.positionPl), DecimalUtils.formatOrDash(position.pl()),
            )
        }
    }

    private class OrderErrorListener internal constructor(
        private val impl: PositionCloseExchangeImpl,
        private val emitter: ObservableEmitter<PositionNetState>
    ) : OrderListener() {
        /**
         * Only orders the model matches reach the emitter. An error result becomes Loaded with its
         * message, and any other result becomes Empty, which clears a previous error.
         */
        override fun onOrder(order: Order) {
            if (impl.model.matches(order) && !emitter.isDisposed) {
                if (order.result.hasError()) {
                    emitter.onNext(PositionNetState.Loaded(StringContainer(order.result.errorMessage)))
                } else {
                    emitter.onNext(PositionNetState.Empty)
                }
            }
        }
    }

    /**
     * Forwards the success message of every matched order; this message becomes the hint shown in
     * Content.
     */
    private class OrderSuccessListener internal constructor(
        private val impl: PositionCloseExchangeImpl,
        private val emitter: ObservableEmitter<String>
    ) : OrderListener() {
        override fun onOrder(order: Order) {
            if (impl.model.matches(order) && !emitter.isDisposed) {
                emitter.onNext(order.result.successMessage)
            }
        }
    }

    /**
     * Both callbacks write impl.margin as "<margin> <account currency code>", tinted by the sign
     * of the raw margin string.
     */
    private class MarginListener internal constructor(
        private val data: AccountData,
        private val impl: PositionCloseExchangeImpl,
        private val emitter: ObservableEmitter<TextValue>
    ) : OrderListener() {

        override fun onMarginOrder(order: MarginOrder) {

            val valueMargin = order.marginString + " ${data.accountCurrency.code}"

            impl.margin =
                TextValue.Builder().setText(valueMargin, impl.getDirectionId(order.marginString)).build()

            if (!emitter.isDisposed) {
                emitter.onNext(impl.margin!!)
            }
        }

        override fun onOrderContext(model: OrderContext) {
            // The cast requires the context to hold CloseOrderData; any other order state throws
            // ClassCastException here.
            val closeOrderData = model.orderState as CloseOrderData

            val valueMargin = closeOrderData.marginString + " ${data.accountCurrency.code}"


            impl.margin =
                TextValue.Builder().setText(valueMargin, impl.getDirectionId(closeOrderData.marginString)).build()

            if (!emitter.isDisposed) {
                emitter.onNext(impl.margin!!)
            }
        }

    }

    /**
     * The value must parse as a double. For example, "-12.5" maps to negative, while "0" and "3"
     * map to positive.
     */
    private fun getDirectionId(value: String): Int {
        return if (value.toDouble() >= 0) ResourceIds3.positive else ResourceIds3.negative
    }

}
