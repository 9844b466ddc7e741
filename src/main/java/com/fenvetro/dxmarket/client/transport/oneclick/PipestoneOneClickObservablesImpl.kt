/*
 * Turns callbacks from a OneClickOrderTradingModel into four state streams: order input data,
 * availability, loading and quotes. The constructor registers two listener objects on the model
 * through attach, and detach removes them. One listener edits the input data; the other drives the
 * remaining streams. Every input-data callback goes through applyChange, which rebuilds InputData
 * from the latest published value and republishes it, so each callback replaces only its own
 * field.
 */
package com.fenvetro.dxmarket.client.transport.oneclick

import android.text.InputType
import app.core.AbstractOrderCallback
import core.OneClickObservables
import app.core.OneClickOrderTradingModel
import core.StateSubject
import core.convert
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal

class PipestoneOneClickObservablesImpl(
    private val model: OneClickOrderTradingModel,
    isAvailable: Boolean
) : OneClickObservables {

    override val orderState = StateSubject.createDefault<InputData>(InputData.EMPTY)
    override val available = StateSubject.createDefault<Boolean>(isAvailable)
    override val loading = StateSubject.createDefault<Boolean>(false)
    override val quotes = StateSubject.create<Quotes>()

    /**
     * Each copy call passes all four fields by position, keeping three from the current value and
     * swapping one.
     */
    private val inputDataListener = object : AbstractOrderCallback() {
        override fun onQuantityError(error: ErrorTO) {
            // Any error other than ErrorTO.EMPTY raises the error flag, and an EMPTY error clears
            // it.
            applyChange { it.copy(it.defaultValueHint, error != ErrorTO.EMPTY, it.inputType, it.quantityHint) }
        }

        override fun onQuantityHintChanged(hint: String) {
            applyChange { it.copy(it.defaultValueHint, it.errorState, it.inputType, hint) }
        }

        override fun onDefaultValueReceived(quantity: String) {
            applyChange { it.copy(quantity, it.errorState, it.inputType, it.quantityHint) }
        }

        override fun onMinIncrementChanged(increment: Long) {
            // Decimal input is allowed only when the increment differs from 1 and has a positive
            // scale; otherwise the keyboard takes whole numbers only.
            val type = if (Decimal.compare(increment, 1L) != 0 && Decimal.scaleOf(increment) > 0)
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_NUMBER
            applyChange { it.copy(it.defaultValueHint, it.errorState, type, it.quantityHint) }
        }
    }

    private val modelListener = object : AbstractOrderCallback() {

        override fun onModelError(error: ErrorTO) {
            // Only errors outside these three values publish false on available; EMPTY and the two
            // listed errors leave it unchanged.
            if (error != ErrorTO.EMPTY &&
                error != OneClickOrderTradingModel.IGNORED_ERROR_A &&
                error != OneClickOrderTradingModel.IGNORED_ERROR_B
            ) {
                available.onNext(false)
            }
        }

        override fun onLoadingStarted() {
            loading.onNext(true)
        }

        override fun onQuoteReceived(quote: QuoteTO) {
            quotes.onNext(quote.convert())
        }

        override fun onOrderIssueReceived(issueDetails: OrderIssueDetailsTO) {
            // hide loading once the order issue details arrive
            loading.onNext(false)
        }
    }

    init {
        attach()
    }

    fun attach() {
        model.addListener(inputDataListener)
        model.addListener(modelListener)
    }

    override fun detach() {
        model.removeListener(inputDataListener)
        model.removeListener(modelListener)
    }

    private fun applyChange(change: (InputData) -> InputData) {
        // When no value has been published yet, the change is applied to InputData.EMPTY.
        orderState.onNext(change(orderState.value ?: InputData.EMPTY))
    }
}
