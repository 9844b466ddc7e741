package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.CopyOnWriteArrayList

/** What the one-click model of an instrument needs from its screen. */
interface OneClickTradingParams {
    /** Makes the order entries of the instrument's orders. */
    fun entryProvider(): OrderEntryProvider

    /** The texts of the quantity hint. */
    fun hintStringProvider(): StringProvider

    fun chartFeed(): Feed<Any>

    /** The texts of the quantity's errors. */
    fun errorStringProvider(): StringProvider

    /** The entry type one-click orders are sent with: CASH for a cash account, else MARGIN. */
    fun orderEntryType(): OrderEntryTypeTO

    /** The instrument's order editor feed ("oe_<symbol>"): its quote, sizes and validation. */
    fun orderFeed(): Feed<Any>

    /** Whether one-click orders may be sent now. */
    fun isEnabled(): Boolean

    fun performer(): OrderPerformer<Any, Any>

    fun symbol(): String
}

/**
 * One-click trading of one instrument: keeps the instrument's order editor feed open for the
 * quantity entered, and sends a market order of that quantity on a tap.
 */
interface OneClickOrderTradingModel {
    /** What the editor feed and the orders sent tell. */
    interface Listener {
        /** An order was sent. */
        fun onLoadingStarted()

        /** The quantity entered breaks the instrument's rules (EMPTY: it does not). */
        fun onQuantityError(error: ErrorTO)

        /** The feed or an order failed. */
        fun onModelError(error: ErrorTO)

        /** The range of quantities the instrument takes. */
        fun onQuantityHintChanged(hint: String)

        /** The answer to an order sent: its price, quantity and costs, or its error. */
        fun onOrderIssueReceived(issueDetails: OrderIssueDetailsTO)

        /** The smallest quantity, offered as the default. */
        fun onDefaultValueReceived(quantity: String)

        fun onQuoteReceived(quote: QuoteTO)

        /** The quantity step, packed as a Decimal. */
        fun onMinIncrementChanged(increment: Long)
    }

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    /** True while an order is on its way; subscribing opens the feed again after [close]. */
    fun orderInProgress(): io.reactivex.Observable<Boolean>

    fun setQuantity(quantity: String)

    /** Sends a market order of the quantity entered: a buy, or a sell. */
    fun issue(buy: Boolean)

    /** Closes the feed. */
    fun close()

    companion object {
        /** An order got no answer: one-click stays available. */
        @JvmField
        val IGNORED_ERROR_A = ErrorTO("error_no_answer", "The order got no answer")

        /** The feed ended without an error: one-click stays available. */
        @JvmField
        val IGNORED_ERROR_B = ErrorTO("error_feed_ended", "The order editor feed ended")
    }
}

class OneClickOrderTradingModelImpl(private val params: OneClickTradingParams) : OneClickOrderTradingModel {
    private val listeners = CopyOnWriteArrayList<OneClickOrderTradingModel.Listener>()
    private val inProgress = BehaviorSubject.createDefault(false)
    private var feed: Feed<Any>? = null

    @Volatile
    private var quantity = ""

    private val feedListener = object : OrderEditorListener2.OrderEditorListenerAdapter() {
        override fun onOrderCancelled(feed: Feed<*>) {
            (feed.data as? OrderEditorResponse)?.let(::onResponse)
        }

        override fun onOrderFailed(feed: Feed<*>, error: ErrorTO?) {
            val cause = if (error == null || error == ErrorTO.EMPTY) OneClickOrderTradingModel.IGNORED_ERROR_B else error
            listeners.forEach { it.onModelError(cause) }
        }
    }

    override fun addListener(listener: OneClickOrderTradingModel.Listener) {
        listeners.add(listener)
        open()
    }

    override fun removeListener(listener: OneClickOrderTradingModel.Listener) {
        listeners.remove(listener)
    }

    override fun orderInProgress(): io.reactivex.Observable<Boolean> = inProgress.doOnSubscribe { open() }

    override fun setQuantity(quantity: String) {
        this.quantity = quantity
        feed?.setRequest(request(true))
    }

    override fun issue(buy: Boolean) {
        if (!params.isEnabled() || inProgress.value == true) return
        inProgress.onNext(true)
        listeners.forEach { it.onLoadingStarted() }
        val order = request(buy).apply {
            issue = true
            oneClick = true
        }
        params.performer().perform(order, object : PerformCallback {
            override fun onSuccess(request: Any?, response: Any?) {
                val answer = response as? OrderEditorResponse
                if (answer != null && answer.error != ErrorTO.EMPTY) listeners.forEach { it.onQuantityError(answer.error) }
                finish(answer?.issueDetails ?: OrderIssueDetailsTO())
            }

            override fun onFailure(error: Any?) {
                listeners.forEach { it.onModelError(OneClickOrderTradingModel.IGNORED_ERROR_A) }
                finish(OrderIssueDetailsTO())
            }
        })
    }

    override fun close() {
        val open = feed ?: return
        feed = null
        open.removeListener(feedListener)
        open.close()
    }

    private fun finish(details: OrderIssueDetailsTO) {
        listeners.forEach { it.onOrderIssueReceived(details) }
        inProgress.onNext(false)
    }

    @Synchronized
    private fun open() {
        if (feed != null) return
        feed = params.orderFeed().also {
            it.addListener(feedListener)
            it.setRequest(request(true))
        }
    }

    /** The instrument's order of the quantity entered; an empty or unreadable quantity is 0. */
    private fun request(buy: Boolean) = OrderEditorRequest().apply {
        context.symbol = params.symbol()
        template = OrderTemplateTO().apply {
            entryType = params.orderEntryType()
            side = if (buy) OrderOperationEnum.BUY else OrderOperationEnum.SELL
            quantity = runCatching { Decimal.parse(this@OneClickOrderTradingModelImpl.quantity.trim()) }.getOrDefault(0L)
        }
    }

    private fun onResponse(response: OrderEditorResponse) {
        listeners.forEach { it.onQuoteReceived(response.orderEditor.quote) }
        if (response.error != ErrorTO.EMPTY) listeners.forEach { it.onModelError(response.error) }
        val sizes = response.orderEditor.validationParams as? SizedOrderValidationParamsTO
        if (sizes != null) {
            val hint = "${Decimal.format(sizes.minQuantity)} – ${Decimal.format(sizes.maxQuantity)}"
            listeners.forEach {
                it.onDefaultValueReceived(Decimal.format(sizes.minQuantity))
                it.onQuantityHintChanged(hint)
                it.onMinIncrementChanged(sizes.quantityStep)
            }
        }
        // A quantity not yet entered is no error.
        val error = if (quantity.isEmpty()) ErrorTO.EMPTY else response.validationDetails.error
        listeners.forEach { it.onQuantityError(error) }
    }
}
