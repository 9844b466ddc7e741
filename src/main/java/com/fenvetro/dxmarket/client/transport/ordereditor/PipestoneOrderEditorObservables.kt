/*
 * Builds the streams an order editor screen reads: the order editor feed, the matching account,
 * the matching position, and a mini chart joined with the editor quote. Feeds are looked up
 * through HasFeeds by request keys built from the action and the instrument symbol. The account
 * and position streams filter the wider account and position lists. Lookups that find nothing emit
 * no value rather than null.
 */
package com.fenvetro.dxmarket.client.transport.ordereditor

import app.core.AccountObservables
import app.core.ChartWithQuote
import app.core.Feed
import app.core.FeedRequest
import app.core.HasFeeds
import app.core.OptionalValue
import app.core.OrderEditorObservables
import app.core.Stream
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.extensions.filterPresent
import com.fenvetro.dxmarket.client.transport.positions.Position
import com.fenvetro.dxmarket.client.transport.positions.PositionsClient
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartProvider
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import com.fenvetro.pipestone.api.util.StringListTO

class PipestoneOrderEditorObservables(
    private val client: HasFeeds,
    private val positionsObservables: PositionsClient,
    private val accountObservables: AccountObservables
) : OrderEditorObservables {

    /**
     * The key joins action and symbol, so action "buy" and symbol "EURUSD" give "oe_buy_EURUSD";
     * miniChartObservable builds the same key for its editor feed.
     */
    override fun getOrderFeed(action: String, instrumentSymbol: String): Feed<*> =
        client.getFeed<Any>(
            FeedRequest(
                OrderEditorRequestProvider.INSTANCE,
                "oe_${action}_$instrumentSymbol"
            )
        )

    override fun accountObservable(accountId: Int): Stream<AccountData> {
        // The first account whose keyId equals accountId is wrapped in OptionalValue, and
        // filterPresent drops list updates that have no match.
        return accountObservables.accounts()
                .map { accounts -> OptionalValue.of(accounts.firstOrNull { it.keyId == accountId }) }
                .filterPresent()
    }

    override fun positionObservable(
        accountId: Int,
        instrumentSymbol: String,
        positionCode: String
    ): Stream<Position> {
        return positionsObservables.positionList()
            .map { positions ->
                OptionalValue.of(positions.firstOrNull {
                    // A position matches only when its symbol, account and position code are all
                    // equal to the arguments; the first match is taken.
                    it.instrument().symbol() == instrumentSymbol
                        && it.accountId() == accountId
                        && it.positionCode() == positionCode
                })
            }.filterPresent()
    }

    override fun miniChartObservable(action: String, instrumentSymbol: String): Stream<ChartWithQuote> {
        val minichartFeed = client.getFeed<MiniChartResponseTO>(FeedRequest(MiniChartProvider.INSTANCE, "oe_$instrumentSymbol"))
        val editorFeed = client.getFeed<OrderEditorResponse>(
            FeedRequest(
                OrderEditorRequestProvider.INSTANCE,
                "oe_${action}_$instrumentSymbol"
            )

        )

        // combineLatest emits once both feeds have delivered data, then again on each update of
        // either. The chart is the first mini chart's optimized chart, or ChartTO.EMPTY when there
        // is none.
        return Stream.combineLatest(minichartFeed.asDataObservable().cast(MiniChartResponseTO::class.java), editorFeed.asDataObservable().cast(OrderEditorResponse::class.java)) { miniChartResponse: MiniChartResponseTO,
                                                                                                       orderEditorResponse: OrderEditorResponse ->
            (miniChartResponse.miniCharts.firstOrNull()?.optimizedChart?.chart ?: ChartTO.EMPTY)
                .let { ChartWithQuote(it, orderEditorResponse.orderEditor.quote) }
        }.doOnSubscribe {
            // request the mini chart only if the feed has no request yet
            if (minichartFeed.currentRequest() == null) {
                // The request names only this instrument symbol, and a request already set on the
                // feed is left as it is.
                minichartFeed.subscribe(
                    MiniChartRequestTO(StringListTO(listOf(instrumentSymbol)))
                )
            }
        }
    }

}
