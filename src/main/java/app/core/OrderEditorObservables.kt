package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.dxmarket.client.transport.positions.Position
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

/** RxJava 2's Observable, as the order editor's transport names it. */
typealias Stream<T> = io.reactivex.Observable<T>

/** An instrument's mini chart with the order editor's latest quote of it. */
data class ChartWithQuote(val chart: ChartTO, val quote: QuoteTO)

/** A marked range of a server message, by its markup key. */
data class MessageMarkup(val key: String, val start: Int, val end: Int)

/** What an order editor of a position watches on the server: its editor feed, the account, the position, the mini chart. */
interface OrderEditorObservables {
    fun getOrderFeed(action: String, instrumentSymbol: String): Feed<*>

    fun accountObservable(accountId: Int): Stream<AccountData>

    fun positionObservable(accountId: Int, instrumentSymbol: String, positionCode: String): Stream<Position>

    /** The editor feed's answers for [action] on the symbol. */
    fun observe(action: String, instrumentSymbol: String): Stream<OrderEditorResponse> =
        getOrderFeed(action, instrumentSymbol).asDataObservable().ofType(OrderEditorResponse::class.java)

    fun miniChartObservable(action: String, instrumentSymbol: String): Stream<ChartWithQuote>
}
