/*
 * Builds the state for a position close screen by pairing the close size text with the input
 * options for that size. The position's size, taken as an absolute value, seeds the input stream
 * once, and after that the text sent through submitInput drives it. The options come from an order
 * editor listener and are combined with the latest position size. Each combined result is pushed
 * into the model through updateSize and also cached in positionSize and lastOptions, so a later
 * subscription starts from the last values instead of from the raw position.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import android.text.InputType
import app.core.DecimalUtils
import app.core.OrderData
import app.core.OrderListener as OrderEditorListener
import app.core.OrderEditorModel
import app.core.PositionCloseModel
import app.core.ResourceIds3
import com.fenvetro.dxmarket.client.model.order.base.CloseOrderData
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.dxmarket.client.transport.positions.Position
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class PositionCloseSizeExchangeImpl(
    private val model: PositionCloseModel,
) : PositionCloseSizeExchange {

    private val inputSubject = PublishSubject.create<String>()

    private var lastOptions: PositionCloseSizeExchange.PositionCloseSizeOptions? = null

    private var positionSize: String? = null

    /**
     * Only the first position emission counts, and after that only typed input flows. For example,
     * a size of -2.5 is turned into 2.5 before formatting, and any size that is not a
     * DecimalNumber becomes NaN. If an earlier subscription already cached positionSize, that
     * cached value is used as the starting text instead.
     */
    private val positionSizeStream = model.positionData()
        .map {
            val num = it.size()
            DecimalUtils.formatOrDash(
                if (num is DecimalNumber)
                    DecimalUtils.abs(DecimalNumber(num.getValue()))
                else
                    NaN
            )
        }
        .take(1)
        .flatMap { input ->
            inputSubject.startWith(positionSize ?: input)
        }

    override fun submitInput(input: String) {
        // PublishSubject keeps no history, so input sent while state has no subscriber is dropped.
        inputSubject.onNext(input)
    }

    /**
     * Emits only after both the size stream and the options stream have produced a value, and then
     * again whenever either of them emits.
     */
    override val state = Observable.combineLatest(
        positionSizeStream,
        buildOptionsState(),
        ::applyPositionSize,
    )

    private fun applyPositionSize(
        positionSize: String,
        options: PositionCloseSizeExchange.PositionCloseSizeOptions
    ): PositionCloseSizeExchange.PositionCloseSizeResult {
        // Runs on every combined emission, including one caused only by new options, so updateSize
        // can receive the same text more than once.
        model.updateSize(positionSize)
        this.positionSize = positionSize
        lastOptions = options

        return PositionCloseSizeExchange.PositionCloseSizeResult(
            positionSize,
            options
        )
    }

    private fun buildOptionsState() =
        Observable.combineLatest(
            model.positionData().distinctUntilChanged {
                it.size()
            },
            Observable.create<PositionCloseSizeExchange.PositionCloseSizeOptions> { emitter ->
                val listener = object : OrderEditorListener() {
                    override fun onModelChanged(model: OrderEditorModel) {
                        // The model's order data must be a CloseOrderData, or this cast throws.
                        onOrderChanged(model.orderData() as CloseOrderData)
                    }

                    override fun onOrderChanged(order: OrderData) {
                        // Orders that do not belong to this model are ignored.
                        if (this@PositionCloseSizeExchangeImpl.model.isOwnOrder(order)) {
                            val sizeText = this@PositionCloseSizeExchangeImpl.model.sizeLabel()
                            val sizeFormat = digitsFor(order)
                            if (!emitter.isDisposed) {
                                emitter.onNext(
                                    PositionCloseSizeExchange.PositionCloseSizeOptions(
                                        sizeText,
                                        sizeFormat,
                                        "",
                                        ResourceIds3.sizeInputHint
                                    )
                                )
                            }
                        }
                    }
                }
                model.addListener(listener)
                // Disposing the subscription unregisters the listener, so no more callbacks reach
                // the emitter.
                emitter.setCancellable {
                    model.removeListener(listener)
                }
                // Replays the last known options to a new subscriber
                lastOptions?.let {
                    if (!emitter.isDisposed) {
                        emitter.onNext(it)
                    }
                }
            },
            ::buildOptions,
        )

    private fun buildOptions(
        position: Position,
        options: PositionCloseSizeExchange.PositionCloseSizeOptions,
    ): PositionCloseSizeExchange.PositionCloseSizeOptions {
        val num = position.size()
        val decimal = (
            if (num is DecimalNumber)
                DecimalUtils.abs(DecimalNumber(num.getValue()))
            else
                NaN
            )
        // Replaces the options' positionSize, which the listener leaves as an empty string, with
        // the formatted absolute size of the latest position.
        return options.copy(
            positionSize = DecimalUtils.formatOrDash(decimal)
        )
    }

    private fun digitsFor(order: OrderData) = order.sizeFormat()

    // Allows decimal input only when the size increment is fractional
    private fun OrderData.sizeFormat(): Int {
        val increment = Decimal.parse(sizeIncrement())
        // An increment of "0.01" has a scale of 2, so decimal input is allowed. An increment of
        // "1" or "5" has no fractional scale, so only whole numbers are accepted.
        return if (Decimal.compare(increment, 1L) != 0) {
            if (Decimal.scaleOf(increment) > 0) {
                InputType.TYPE_NUMBER_FLAG_DECIMAL or
                        InputType.TYPE_CLASS_NUMBER
            } else InputType.TYPE_CLASS_NUMBER
        } else InputType.TYPE_CLASS_NUMBER
    }
}
