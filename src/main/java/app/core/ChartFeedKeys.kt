package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsProvider
import com.fenvetro.mobile.dxplatform.api.order.OrdersProvider
import com.fenvetro.mobile.dxplatform.api.position.PositionsProvider
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByProvider
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsProvider

/**
 * The shared feeds of the trading screens. The positions, orders and accounts feeds are subscribed
 * once after login (a, b, c) and read by the screens under their other names, so each of those
 * names is the same feed.
 */
object ChartFeedKeys {
    @JvmField val POSITIONS = FeedRequest(PositionsProvider.INSTANCE, "positions")
    @JvmField val ORDER_RESPONSE = FeedRequest(OrdersProvider.INSTANCE, "orders")
    @JvmField val ACCOUNTS = FeedRequest(AccountProvider.INSTANCE, "accounts")

    @JvmField val a = POSITIONS
    @JvmField val b = ORDER_RESPONSE
    @JvmField val c = ACCOUNTS

    @JvmField val PRIMARY = POSITIONS
    @JvmField val SECONDARY = ORDER_RESPONSE
    @JvmField val TERTIARY = ACCOUNTS

    @JvmField val DEFAULT = FeedRequest(OrderEditorRequestProvider.INSTANCE, "oe_default")
    @JvmField val POSITION_CLOSE_BY = FeedRequest(PositionCloseByProvider.INSTANCE, "close_by")
    @JvmField val MINI_CHART = FeedRequest(MiniChartProvider.INSTANCE, "mini_chart")
    @JvmField val WATCHLIST = FeedRequest(MiniChartProvider.INSTANCE, "watchlist")
    @JvmField val WATCHLISTS = FeedRequest(WatchlistsProvider.INSTANCE, "watchlists")
    @JvmField val WATCHLIST_WITH_CONTENT = FeedRequest(WatchlistWithContentProvider.INSTANCE, "watchlist_with_content")
    @JvmField val INSTRUMENT_SEARCH = FeedRequest(InstrumentsProvider.INSTANCE, "instrument_search")
}
