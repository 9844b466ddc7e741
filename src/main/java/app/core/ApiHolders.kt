/*
 * Groups the server's feeds and actions by subject into small holder classes, each wrapping one
 * ApiTransport. A holder method returns one of three things. It may return a requester from
 * getActionProvider for one-off actions. It may return a DuplexPipe from getDataProvider, whose
 * requests the caller sends. Or it may return a one-way Pipe built by feed, which sends a fixed
 * request on its own. ApiFactory builds the holders over a single client. It makes a new holder on
 * each call, except positionsApi, which hands out one lazily built PositionsApi.
 */
package app.core

import com.fenvetro.aurora.mobile.pipes.coroutines.Pipe
import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportActionProvider
import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportRequestTO
import com.fenvetro.mobile.dxplatform.api.account.AccountStatementReportResponseTO
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksProvider
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksResponseTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelActionProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderParametersProvider
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderParametersRequest
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderParametersResponse
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsProvider
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsResponseTO
import com.fenvetro.mobile.dxplatform.api.menu.MenuProvider
import com.fenvetro.mobile.dxplatform.api.menu.MenuRequestTO
import com.fenvetro.mobile.dxplatform.api.menu.MenuResponseTO
import com.fenvetro.mobile.dxplatform.api.news.NewsProvider
import com.fenvetro.mobile.dxplatform.api.news.NewsRequest
import com.fenvetro.mobile.dxplatform.api.news.NewsResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrdersProvider
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryProvider
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryTO
import com.fenvetro.mobile.dxplatform.api.order.history.TradeHistoryProvider
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionActionProvider
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionsProvider
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionActionProvider
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionRequestTO
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionResponseTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartProvider
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsActionProvider
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsRequestTO
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsResponseTO
import com.fenvetro.mobile.dxplatform.api.user.DeleteUserActionProvider
import com.fenvetro.mobile.dxplatform.api.user.DeleteUserRequestTO
import com.fenvetro.mobile.dxplatform.api.user.DeleteUserResponseTO
import com.fenvetro.mobile.dxplatform.api.user.UserInfoProvider
import com.fenvetro.mobile.dxplatform.api.user.UserInfoResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.EditFavoritesActionProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.EditFavoritesRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.EditFavoritesResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.FavoritesProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsProvider
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO
import com.fenvetro.pipestone.api.util.ListTO

/*
 * The Api holders: the server's feeds (pipes) and actions (requesters) by subject, each over the
 * client's connection. A pipe opens its own feed for each subscriber.
 */

/** A pipe over a new feed of [provider] for each subscriber, subscribed with [request]. */
internal fun <Req, T> ApiTransport.feed(provider: FeedType, request: () -> Req): Pipe<T> = object : Pipe<T> {
    // The transport pipe is fetched inside subscribe, so every subscriber gets its own feed
    // instead of sharing one.
    override fun subscribe(listener: Pipe.Listener<T>) {
        val pipe = getDataProvider<Req, T>(provider)
        // The listener is attached before the request is sent, so it is already listening when the
        // request goes out.
        pipe.subscribe(listener)
        // The lambda runs on every subscription, so each subscriber sends a freshly built request
        // object, or null where the lambda returns null.
        pipe.send(request())
    }
}

class UserApi(private val client: ApiTransport) {
    /**
     * The user info feed is opened with a null request.
     */
    fun info(): Pipe<UserInfoResponseTO> = client.feed(UserInfoProvider.INSTANCE) { null }

    /**
     * Each requester or pipe accessor in these holders asks the client again on every call; a
     * caller that keeps the result reuses it.
     */
    fun deleteUser(): Requester<DeleteUserRequestTO, DeleteUserResponseTO> =
        client.getActionProvider(DeleteUserActionProvider.INSTANCE)

    /**
     * A duplex pipe: the caller subscribes and sends each MenuRequestTO itself, unlike the one-way
     * feeds built with feed.
     */
    fun menu(): DuplexPipe<MenuRequestTO, MenuResponseTO> = client.getDataProvider(MenuProvider.INSTANCE)

    fun updateSettings(): Requester<UpdateUserSettingsRequestTO, UpdateUserSettingsResponseTO> =
        client.getActionProvider(UpdateUserSettingsActionProvider.INSTANCE)
}

class OrdersApi(private val client: ApiTransport) {
    /**
     * Opened with a default OrdersRequestTO, made anew for each subscriber.
     */
    fun orders(): Pipe<OrderResponseTO> = client.feed(OrdersProvider.INSTANCE) { OrdersRequestTO() }

    fun cancel(): Requester<OrderCancelRequest, OrderCancelResponse> =
        client.getActionProvider(OrderCancelActionProvider.INSTANCE)

    fun editor(): Requester<OrderEditorRequest, OrderEditorResponse> =
        client.getActionProvider(OrderEditorRequestProvider.INSTANCE)

    /**
     * The caller drives this pipe, sending a CashOrderParametersRequest per query.
     */
    fun cashOrderParameters(): DuplexPipe<CashOrderParametersRequest, CashOrderParametersResponse> =
        client.getDataProvider(CashOrderParametersProvider.INSTANCE)
}

class PositionsApi(private val client: ApiTransport) {
    /**
     * netPositions calls this too, so net positions come from the same provider with the same
     * default request, over a separately built Pipe.
     */
    fun positions(): Pipe<PositionResponseTO> = client.feed(PositionsProvider.INSTANCE) { PositionsRequestTO() }

    /** The same feed: its response carries the aggregated (net) positions too. */
    fun netPositions(): Pipe<PositionResponseTO> = positions()

    fun close(): Requester<ClosePositionRequestTO, ClosePositionResponseTO> =
        client.getActionProvider(ClosePositionActionProvider.INSTANCE)

    /**
     * Closing one position and closing all of them use separate providers and request types.
     */
    fun closeAll(): Requester<CloseAllPositionRequestTO, CloseAllPositionResponseTO> =
        client.getActionProvider(CloseAllPositionActionProvider.INSTANCE)
}

class NewsApi(private val client: ApiTransport) {
    /**
     * The caller sends each NewsRequest itself.
     */
    fun news(): DuplexPipe<NewsRequest, NewsResponseTO> = client.getDataProvider(NewsProvider.INSTANCE)
}

/** Watchlists and the favourite instruments. */
class WatchlistApi(private val client: ApiTransport) {
    /**
     * Watchlists open with a default WatchlistsRequestTO; the favourites feed opens with a null
     * request and yields an instruments response.
     */
    fun list(): Pipe<WatchlistsResponseTO> = client.feed(WatchlistsProvider.INSTANCE) { WatchlistsRequestTO() }

    fun favourites(): Pipe<InstrumentsResponseTO> = client.feed(FavoritesProvider.INSTANCE) { null }

    fun edit(): Requester<EditFavoritesRequestTO, EditFavoritesResponseTO> =
        client.getActionProvider(EditFavoritesActionProvider.INSTANCE)
}

class AccountStatementApi(private val client: ApiTransport) {
    /**
     * Its request type, AccountStatementReportRequestTO, is also what HistoryApi's pipes accept.
     */
    fun reportLink(): Requester<AccountStatementReportRequestTO, AccountStatementReportResponseTO> =
        client.getActionProvider(AccountStatementReportActionProvider.INSTANCE)
}

/** Order history and trades (fills) of an account over a period, sent again on each new period. */
class HistoryApi(private val client: ApiTransport) {
    /**
     * Orders and trades take the same request type, so one period request can be sent to both
     * pipes; each pipe yields a ListTO of OrderHistoryTO.
     */
    fun orders(): DuplexPipe<AccountStatementReportRequestTO, ListTO<OrderHistoryTO>> =
        client.getDataProvider(OrderHistoryProvider.INSTANCE)

    fun trades(): DuplexPipe<AccountStatementReportRequestTO, ListTO<OrderHistoryTO>> =
        client.getDataProvider(TradeHistoryProvider.INSTANCE)
}

class InstrumentApi(private val client: ApiTransport) {
    /**
     * A duplex pipe: the caller chooses which instruments to ask for.
     */
    fun instruments(): DuplexPipe<InstrumentsRequestTO, InstrumentsResponseTO> =
        client.getDataProvider(InstrumentsProvider.INSTANCE)
}

class ChartsApi(private val client: ApiTransport) {
    /**
     * A duplex pipe fed MiniChartRequestTO by the caller.
     */
    fun miniCharts(): DuplexPipe<MiniChartRequestTO, MiniChartResponseTO> =
        client.getDataProvider(MiniChartProvider.INSTANCE)
}

class ExternalLinksApi(private val client: ApiTransport) {
    /**
     * Portal links open with a null request.
     */
    fun portalLinks(): Pipe<PortalLinksResponseTO> = client.feed(PortalLinksProvider.INSTANCE) { null }
}

/** Builds the Api holders over one client. */
class ApiFactory(private val client: ApiTransport) {
    /**
     * Built on first access by Kotlin's lazy, which is synchronized by default, then shared by
     * every positionsApi call.
     */
    val forexPositions: PositionsApi by lazy { PositionsApi(client) }

    /**
     * An object with no overrides, so it relies entirely on ExampleApi's default members.
     */
    fun exampleApi(): ExampleApi = object : ExampleApi {}

    /**
     * Returns a new AccountDataSource over the client on every call.
     */
    fun accountDataSource(): AccountDataSourceContract = AccountDataSource(client)

    /**
     * The holders returned from here on are new per call; each keeps only the client, so two
     * copies behave alike.
     */
    fun userApi() = UserApi(client)

    fun ordersApi() = OrdersApi(client)

    /**
     * The only accessor here that returns a shared holder.
     */
    fun positionsApi() = forexPositions

    fun newsApi() = NewsApi(client)

    fun watchlistApi() = WatchlistApi(client)

    fun accountStatementApi() = AccountStatementApi(client)

    fun instrumentApi() = InstrumentApi(client)

    fun chartsApi() = ChartsApi(client)

    fun externalLinksApi() = ExternalLinksApi(client)

    fun historyApi() = HistoryApi(client)
}
