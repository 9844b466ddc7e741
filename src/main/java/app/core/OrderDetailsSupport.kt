package app.core

import com.fenvetro.dxmarket.client.util.PriceType
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** One instrument's mini chart with its quote, as the details headers read it. */
typealias ChartData = com.fenvetro.dxmarket.client.transport.chart.MiniChartData

/** A subject that keeps its latest value (read through `value`) and replays it to each new subscriber. */
typealias PublishSubject2<T> = BehaviorSubject<T>

/** The answer to an order cancel request: the server's response, or none when the request failed. */
interface OrderCancelCallback {
    fun handleResponse(request: OrderCancelRequest, response: OrderCancelResponse)

    fun showCancelFailure(request: OrderCancelRequest)
}

/**
 * Sends a cancel request and tells [callback] the response or the failure on the main thread: the
 * callback updates the screen and closes its flow, while the connection answers on its own thread.
 */
fun OrderPerformer<OrderCancelRequest, OrderCancelResponse>.perform(request: OrderCancelRequest, callback: OrderCancelCallback) =
    perform(request, object : PerformCallback {
        override fun onSuccess(sent: Any?, response: Any?) = onMainThread { callback.handleResponse(request, response as OrderCancelResponse) }

        override fun onFailure(error: Any?) = onMainThread { callback.showCancelFailure(request) }
    })

private fun onMainThread(block: () -> Unit) {
    val main = android.os.Looper.getMainLooper()
    if (android.os.Looper.myLooper() == main) block() else android.os.Handler(main).post(block)
}

/** The order title line of a details screen: value, price and type. */
interface OrderDetailsTitleFormatter {
    val state: Observable<TitleContent>
}

class OrderCancelClickEvent(instrument: String, orderId: String) : OrderClickEvent("order_details_cancel_click", instrument, orderId)

class OrderOrderSelectedEvent(instrument: String, orderId: String) : OrderClickEvent("order_details_selected", instrument, orderId)

class OrderDeselectedEvent(instrument: String, orderId: String) : OrderClickEvent("order_details_deselected", instrument, orderId)

/** A packed decimal price as the text a [PipsText] splits. */
fun formatPips(price: Long): String = Decimal.format(price)

/** Prices as [PipsText]: the last two digits are the pips. */
object PipsTextFactory {
    @JvmStatic
    fun create(text: String, style: PipsText.PipStyle = PipsText.PipStyle.PreStyle): PipsText {
        val pips = minOf(2, text.count { it.isDigit() })
        return PipsText(text, text.length - pips, pips, 0, style)
    }

    @JvmStatic
    fun create(price: Long, @Suppress("UNUSED_PARAMETER") precision: Int, style: PipsText.PipStyle): PipsText =
        create(Decimal.format(price), style)
}

/** The ask or bid of a quote as text. */
open class PriceFormatter {
    companion object {
        @JvmStatic
        fun format(quote: QuoteTO, type: PriceType): CharSequence =
            Decimal.format(if (type == PriceType.ASK) quote.ask else quote.bid)
    }
}
