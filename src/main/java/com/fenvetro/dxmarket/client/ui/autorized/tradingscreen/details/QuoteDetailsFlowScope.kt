/*
 * Builds and holds everything the quote details screen for one instrument needs: one exchange
 * object per widget, plus the shared order, position, chart and one-click trading objects behind
 * them. Client, context, account, positions and statistics access is delegated to the parts
 * bundled in InitialData. Most members are lazy, so a widget's exchange is built on first use, and
 * quoteDetailsExchange gathers ten of them at once. Widget actions come back as callbacks into
 * QuoteDetailsCoordinator, which opens the next screen. A pick that needs confirmation is stored
 * before its screen opens: a position in positionsStore, an order in
 * orderCancelConfirmationExchange.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details

import android.content.res.Resources
import com.fenvetro.aurora.mobile.analytics.Events
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.dxmarket.client.extensions.filterPresent
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics
import com.fenvetro.dxmarket.client.transport.oneclick.PipestoneOneClickObservablesImpl
import com.fenvetro.dxmarket.client.transport.orders.OrdersActions
import com.fenvetro.dxmarket.client.transport.orders.PipestoneOrderDataObservables
import com.fenvetro.dxmarket.client.transport.orders.PipestoneOrdersActions
import com.fenvetro.dxmarket.client.transport.positions.Position
import com.fenvetro.dxmarket.client.transport.positions.PositionsActions
import com.fenvetro.dxmarket.client.transport.positions.PositionsSymbol
import com.fenvetro.dxmarket.client.transport.statistics.PipestoneStatisticsObservablesImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.selectedAccountModel
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCloseConfirmationExchange
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCloseConfirmationExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationExchange
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartPeriodSelectorExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartPeriodSelectorExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartTypeSelectorExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartTypeSelectorExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidgetExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders.NetOrdersWidgetExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions.NetPositionsWidgetExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar.QuoteDetailsToolbarExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar.QuoteDetailsToolbarExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidgetExchangeImpl
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.dxmarket.client.util.getCashType
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import app.core.ApiFactory
import app.core.ChartDataHolder
import app.core.ChartFeedKeys
import app.core.ChartPeriodChangedEvent
import app.core.ClientComponent
import app.core.DxMarketAppComponent
import app.core.ErrorStringProvider
import app.core.ErrorStringSource
import app.core.EventBus
import app.core.Feed
import app.core.FeedRequest
import app.core.HasClient
import app.core.HasContext
import app.core.HasOrderData
import app.core.HasOrders
import app.core.HasPositionsActions
import app.core.HasPositionsObservables
import app.core.HasSelectedAccountModel
import app.core.HasStatisticsObservables
import app.core.OneClickOrderTradingModel
import app.core.OneClickOrderTradingModelImpl
import app.core.OneClickTradingActions
import app.core.OneClickTradingActionsImpl
import app.core.OneClickTradingParams
import app.core.OptionalValue
import app.core.readCashType
import app.core.OrderEditorDataHolder
import app.core.OrderEntryFactory
import app.core.OrderErrorStringProvider
import app.core.OrderHintStringProvider
import app.core.OrderItem
import app.core.OrderPerformer
import app.core.QuoteDetailsCoordinator
import app.core.QuoteDetailsExchange
import app.core.QuoteDetailsExchangeImpl
import app.core.StringProvider
import app.core.TradeHelper
import app.core.TradeHelperCore
import app.core.TradeHelperImpl
import app.core.TradingModel
import app.core.TradingModelImpl
import app.core.toAggregationPeriodEnum
import app.core.toChartConfig
import app.core.toChartType
import dagger.hilt.EntryPoints
import io.reactivex.Observable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.runBlocking
import io.reactivex.subjects.BehaviorSubject

/**
 * instrumentSymbol keys the feed requests and filters every position and statistics stream below.
 * HasOrders is the one interface implemented here rather than delegated, through orderData().
 * Properties initialize in declaration order, so an eager property may only reach members declared
 * above it.
 */
class QuoteDetailsFlowScope(
    private val initialData: InitialData,
    private val instrumentSymbol: String,
    private val quoteDetailsCoordinator: QuoteDetailsCoordinator,
    private val resources: Resources,
    private val notifier: Notifier,
    apiFactory: ApiFactory
) : HasClient by initialData.hasClient,
    HasContext by initialData.hasContext,
    HasSelectedAccountModel by initialData.hasSelectedAccountModel,
    HasPositionsObservables by initialData.hasPositionsObservables,
    HasPositionsActions by initialData.hasPositionsActions,
    HasOrders,
    HasStatisticsObservables by initialData.hasStatisticsObservables {

    /**
     * Resolved through Hilt from the application context while the scope is being built. The
     * toolbar takes its notifier and api from this component, while the chart and the close-all
     * errors use the notifier passed to the constructor.
     */
    val clientComponent: ClientComponent =
        EntryPoints.get(
            context().applicationContext,
            ClientComponent::class.java
        )

    /**
     * Declared lazy, but ordersActions reads it during construction, so it is created at once.
     */
    val errorStringProvider: ErrorStringProvider by lazy { ErrorStringSource(resources) }

    /**
     * Built eagerly and returned by orderData(), so the net orders widget and every order close
     * confirmation read this one instance.
     */
    private val orderDataObservables = PipestoneOrderDataObservables(
        feeds(),
        apiFactory
    )

    /**
     * Used by each order close confirmation to send the close request.
     */
    val ordersActions: OrdersActions =
        PipestoneOrdersActions(
            feeds(),
            errorStringProvider
        )

    // Position picked for closing; drives the close confirmation screen
    private val positionsStore = BehaviorSubject.create<Position>()

    /**
     * Wraps the same one-click model that oneClickObservables and model use, so all three act on
     * one state.
     */
    val oneClickTradingActions: OneClickTradingActions by lazy {
        OneClickTradingActionsImpl(oneClickOrderTradingModel)
    }

    /**
     * Only the net orders cancel callback assigns this, and each cancel replaces it with a fresh
     * exchange for the chosen order. Reading it before any cancel throws
     * UninitializedPropertyAccessException, so the close confirmation screen must open only after
     * that callback.
     */
    lateinit var orderCancelConfirmationExchange: OrderCloseConfirmationExchange

    /**
     * This one request object is reused by the chart, the toolbar and the one-click chartFeed(),
     * keyed by the instrument symbol.
     */
    private val chartRequest = FeedRequest(
        SymbolDetailProvider.INSTANCE,
        "chart_details_$instrumentSymbol"
    )

    val chartExchange: ChartExchange by lazy {
        // Takes the symbol feed plus the three ChartFeedKeys feeds, and routes studies, chart
        // type, chart period and order editor requests back to the coordinator. The order editor
        // lambda casts its argument to OrderEditorParams, so the chart must pass that type or the
        // cast throws.
        ChartExchangeImpl(
            context(),
            feeds().getFeed(chartRequest),
            feeds().getFeed(ChartFeedKeys.PRIMARY),
            feeds().getFeed(ChartFeedKeys.SECONDARY),
            feeds().getFeed(ChartFeedKeys.TERTIARY),
            notifier,
            chartDataHolder,
            initialData.orderEditorDataHolder,
            tradeHelper,
            { quoteDetailsCoordinator.openStudiesList(instrumentSymbol) },
            quoteDetailsCoordinator::openChartTypeSelector,
            quoteDetailsCoordinator::openChartPeriodSelector,
            { params -> quoteDetailsCoordinator.openOrderEditor(params as app.core.OrderEditorParams) }
        )
    }

    /**
     * Both holders come unchanged from InitialData. The type and period selectors below read and
     * change chartDataHolder's params.
     */
    val chartDataHolder: ChartDataHolder = initialData.chartDataHolder
    val orderEditorDataHolder: OrderEditorDataHolder = initialData.orderEditorDataHolder
    /**
     * NONE means no locking, so it must be first touched on one thread. The lambda reads the
     * account provider's cash type each time the holder calls it, rather than once at creation. It
     * assumes context() is a DxMarketAppComponent; otherwise the cast throws.
     */
    val accountModelDataHolder: AccountModelDataHolder by lazy(LazyThreadSafetyMode.NONE) {
        // Its cash type is the selected account's (a cash account's orders have their own screen).
        AccountModelDataHolder(context() as DxMarketAppComponent).also { holder ->
            // The model's cached cash type (the one-click view observes the selected account), else the account list's.
            holder.cashTypeSource = { initialData.hasSelectedAccountModel.accountProvider().readCashType() }
        }
    }

    /**
     * The buy flag goes with the symbol to createOrder, so the toolbar's buttons open order
     * creation on the matching side.
     */
    val quoteDetailsToolbarExchange: QuoteDetailsToolbarExchange by lazy {
        QuoteDetailsToolbarExchangeImpl(
            instrumentSymbol,
            feeds().getFeed<Any>(chartRequest),
            clientComponent.notifier(),
            clientComponent.api(),
            resources,
            { symbol, buy ->
                quoteDetailsCoordinator.createOrder(symbol, buy)
            },
            quoteDetailsCoordinator::closeQuoteDetails
        )
    }

    /**
     * The same provider instance is shared by tradeHelper and the one-click params, so both give
     * the same hint texts.
     */
    private val orderHintStringProvider: StringProvider by lazy {
        OrderHintStringProvider(resources)
    }

    private val orderErrorStringProvider: StringProvider by lazy {
        OrderErrorStringProvider(resources)
    }

    /**
     * Also passed to the chart exchange, which uses it for its order editor work.
     */
    val tradeHelper: TradeHelper by lazy {
        TradeHelperImpl(
            TradeHelperCore(
                OrderEntryFactory(),
                orderHintStringProvider,
                orderErrorStringProvider
            )
        )
    }

    /**
     * The object's functions are evaluated on every call. So its entry type and enabled state
     * follow the current account and preference, while entryProvider() builds a new
     * OrderEntryFactory each time.
     */
    private val oneClickOrderTradingParams: OneClickTradingParams by lazy {
        object :
            OneClickTradingParams {
            override fun entryProvider() = OrderEntryFactory()
            override fun hintStringProvider() = orderHintStringProvider
            override fun chartFeed(): Feed<Any> = feeds().getFeed(chartRequest)
            override fun errorStringProvider() = orderErrorStringProvider
            /**
             * Example: a CASH account gives an entry type of CASH. Any other value from the
             * holder, margin included, gives MARGIN.
             */
            override fun orderEntryType() = OrderEntryTypeTO().also {
                if (accountModelDataHolder.getCashType() == CashType.CASH) {
                    it.setType(OrderEntryTypeEnum.CASH)
                } else {
                    it.setType(OrderEntryTypeEnum.MARGIN)
                }
            }

            /**
             * A new FeedRequest keyed "oe_" plus the symbol is built on each call.
             */
            override fun orderFeed(): Feed<Any> = feeds().getFeed(
                FeedRequest(OrderEditorRequestProvider.INSTANCE, "oe_$instrumentSymbol")
            )

            /**
             * Both checks are made again on each call, and the preference read blocks the thread
             * until the value arrives.
             */
            override fun isEnabled(): Boolean {
                return isNonCashAccount() && isOneClickTradingEnabled()
            }

            override fun performer(): OrderPerformer<Any, Any> = feeds().getPerformer(OrderEditorRequestProvider.INSTANCE)
            override fun symbol() = instrumentSymbol
        }
    }

    /**
     * First built during construction, because oneClickObservables below needs it.
     */
    val oneClickOrderTradingModel: OneClickOrderTradingModel by lazy {
        OneClickOrderTradingModelImpl(oneClickOrderTradingParams)
    }

    /**
     * Eager, so it blocks construction on the preference read. Its enabled flag is fixed at that
     * moment, unlike the params' isEnabled(). It must stay below the lazy properties it reaches: a
     * lazy delegate not yet initialized would fail when read.
     */
    val oneClickObservables = PipestoneOneClickObservablesImpl(
        oneClickOrderTradingModel,
        isNonCashAccount() && isOneClickTradingEnabled()
    )

    /**
     * The stake type stream skips emissions with no selected account, so the widget sees only
     * present accounts.
     */
    val oneClickTradingExchange by lazy {
        OneClickTradingExchangeImpl(
            instrumentSymbol,
            oneClickTradingActions,
            oneClickObservables,
            // The stake type of the selected account (ClientComponent's account repo is not written):
            accountProvider().observeSelectedAccount().filterPresent().map { it.stakeType },
            selectedAccountModel(accountProvider()),
            { symbol, buy ->
                quoteDetailsCoordinator.createOrder(symbol, buy)
            }
        )
    }

    /**
     * The exchange shows the current chart params as a config and gets a callback when the user
     * picks a type.
     */
    val chartTypeSelectorExchange: ChartTypeSelectorExchange by lazy(LazyThreadSafetyMode.NONE) {
        ChartTypeSelectorExchangeImpl(
            chartDataHolder.paramsObservable().map { it.toChartConfig() },
            {
                // The old type is read before the new one is set, so the event carries both.
                // Example: switching from bar to candle tracks (symbol, CANDLE, BAR).
                val newType = it.toChartType()
                val oldType = chartDataHolder.chartParams().candleType
                publishChartTypeChange(newType, oldType)
                chartDataHolder.chartParams().setCandleType(it.toChartType())
            }
        )
    }

    val chartPeriodSelectorExchange: ChartPeriodSelectorExchange by lazy(LazyThreadSafetyMode.NONE) {
        ChartPeriodSelectorExchangeImpl(
            chartDataHolder.paramsObservable().map { it.toChartConfig() },
            {
                // Here too the old period is captured before the change. Setting a period also
                // resets the range to ChartRangeEnum.DEFAULT.
                val newPeriod = it.toAggregationPeriodEnum()
                val oldPeriod = chartDataHolder.chartParams().period
                publishChartPeriodChange(newPeriod, oldPeriod)
                chartDataHolder.chartParams().setPeriodAndRange(
                    it.toAggregationPeriodEnum(),
                    ChartRangeEnum.DEFAULT
                )
            }
        )
    }

    /**
     * Fed only the selected account's positions for this symbol; the header's close-all runs
     * closeInstrumentPositions.
     */
    private val positionNetHeaderExchange by lazy(LazyThreadSafetyMode.NONE) {
        PositionNetHeaderExchangeImpl(
            symbolAggregatedPositions(),
            instrumentSymbol,
            ::closeInstrumentPositions
        )
    }

    /**
     * Receives the full positions stream and filters by symbol and account itself. Its two open
     * callbacks differ only in which coordinator details screen they open.
     */
    private val netPositionWidgetExchange by lazy(LazyThreadSafetyMode.NONE) {
        NetPositionsWidgetExchangeImpl(
            positionsClient().positions(),
            instrumentSymbol,
            accountProvider(),
            { accountId, positionCode, orderSymbol ->
                quoteDetailsCoordinator.openNetPositionDetails(
                    accountId,
                    positionCode,
                    orderSymbol
                )
            },
            { accountId, positionCode, orderSymbol ->
                quoteDetailsCoordinator.openPositionDetails(
                    accountId,
                    positionCode,
                    orderSymbol
                )
            },
            {
                // The position is pushed before the screen opens, so
                // positionCloseConfirmationExchange() finds it. BehaviorSubject replays the last
                // value to a late subscriber.
                positionsStore.onNext(it)
                quoteDetailsCoordinator.openClosePositionConfirmation()
            }
        )
    }

    /**
     * The details callback passes the order id, its order group id and its symbol, in the
     * coordinator's order.
     */
    private val netOrdersWidgetExchange by lazy(LazyThreadSafetyMode.NONE) {
        NetOrdersWidgetExchangeImpl(
            orderData().orders(),
            selectedAccountModel(accountProvider()),
            instrumentSymbol,
            {
                // In the coordinator's order: the order, its OCO group (empty for a lone order), its instrument.
                quoteDetailsCoordinator.openOrderDetails(
                    it.id(),
                    it.orderTO.orderGroupId,
                    getOrderSymbol(it)
                )
            },
            {
                // Assigned before the screen opens, so the confirmation screen reads the exchange
                // for this order and not an earlier one.
                orderCancelConfirmationExchange = prepareCloseConfirmExchange(it)
                quoteDetailsCoordinator.openCloseOrderConfirmation()
            }
        )
    }


    /**
     * This and the next three widgets each ask for the same symbol's statistics. With the default
     * InitialData, they all read one shared statistics object.
     */
    private val instrumentDetailsExchange by lazy(LazyThreadSafetyMode.NONE) {
        InstrumentDetailsExchangeImpl(
            statisticsObservables().statistics(instrumentSymbol),
            accountProvider(),
            instrumentSymbol
        )
    }


    private val tradingHoursExchange by lazy(LazyThreadSafetyMode.NONE) {
        TradingHoursWidgetExchangeImpl(
            statisticsObservables().statistics(instrumentSymbol),
            instrumentSymbol,
            context()
        )
    }

    private val financingWidgetExchange by lazy(LazyThreadSafetyMode.NONE) {
        FinancingWidgetExchangeImpl(
            statisticsObservables().statistics(instrumentSymbol),
            instrumentSymbol
        )
    }

    private val exDividendsExchange by lazy(LazyThreadSafetyMode.NONE) {
        ExDividendsExchangeImpl(
            statisticsObservables().statistics(instrumentSymbol),
            instrumentSymbol
        )
    }

    /**
     * Uses the same one-click model as the actions and observables.
     */
    val model: TradingModel by lazy(LazyThreadSafetyMode.NONE) { TradingModelImpl(oneClickOrderTradingModel) }

    /**
     * Reading this forces all ten lazy widget exchanges to be built on the calling thread. Several
     * use NONE, so that should be the thread that touches them later.
     */
    val quoteDetailsExchange: QuoteDetailsExchange by lazy(LazyThreadSafetyMode.NONE) {
        QuoteDetailsExchangeImpl(
            quoteDetailsToolbarExchange,
            chartExchange,
            oneClickTradingExchange,
            positionNetHeaderExchange,
            netPositionWidgetExchange,
            netOrdersWidgetExchange,
            instrumentDetailsExchange,
            tradingHoursExchange,
            financingWidgetExchange,
            exDividendsExchange
        )
    }

    /**
     * Reads the account provider's cash type, not accountModelDataHolder's. Any value other than
     * CASH, null included, counts as non-cash.
     */
    fun isNonCashAccount(): Boolean {
        return accountProvider().cashType != CashType.CASH
    }

    // Blocks the calling thread until the stored preference is read
    private fun isOneClickTradingEnabled(): Boolean {
        // Takes only the first emitted value of the stored preference.
        return runBlocking {
            initialData.prefs.oneClickTradingEnabled.get().first()
        }
    }

    /**
     * Each call builds a new exchange, but all of them observe the same positionsStore.
     */
    fun positionCloseConfirmationExchange(): PositionCloseConfirmationExchange {
        return PositionCloseConfirmationExchangeImpl(
            closePositionObservable(),
            { symbol, code -> positionsActions().closePosition(symbol, code) }
        )
    }

    private fun closePositionObservable(): Observable<Position> {
        // For each picked position, switchMap drops the stream for any earlier pick and follows
        // the live positions list. It finds the entry with the same instrument id, then the
        // position with the same code. When that position is gone, for example once it is closed,
        // the empty optional is filtered out and nothing is emitted.
        return positionsStore.switchMap { positionData ->
            positionsClient().positions()
                .map { positionsList ->
                    OptionalValue.ofNullable(
                        positionsList.find { positionsSymbol ->
                            positionsSymbol.instrumentId() == positionData.instrument().id
                        }?.positions()?.find { data -> data.code() == positionData.code() }
                    )
                }
        }.filterPresent()
    }

    /**
     * Keeps only entries whose symbol equals instrumentSymbol exactly, with the selected account's
     * positions. When nothing matches, the result is an empty list.
     */
    private fun symbolAggregatedPositions(): Observable<List<PositionsSymbol>> {
        // combineLatest emits nothing until both streams have emitted, then re-emits on either
        // change. Example: "EURUSD" holding positions in accounts A and B, with A selected, gives
        // one entry with only A's positions. Selecting C, which holds none, drops the entry and
        // yields an empty list.
        return Observable.combineLatest(
            positionsClient().positions(),
            accountProvider().observeSelectedAccount().filterPresent().map { it.key.id }
        ) { positions, accountId ->
            positions.filter { it.symbol() == instrumentSymbol }
                .map { symbol -> PositionsSymbol(symbol.symbol(), symbol.instrumentId(), symbol.positions().filter { it.accountId() == accountId }) }
                .filter { it.positions().isNotEmpty() }
        }
    }

    // The net P/L header's close-all: each of the instrument's positions is closed on the server;
    // a refused or lost close is shown through the notifier.
    private fun closeInstrumentPositions() {
        val context = context().applicationContext
        // take(1) closes only the positions present at that moment. Every position code is sent as
        // its own close request, merged by flatMap, and only the first result of each is read. A
        // Failure's message is resolved against the application context; a stream error goes to
        // the notifier as is.
        symbolAggregatedPositions().take(1)
            .flatMapIterable { symbols -> symbols.flatMap { it.positions() } }
            .flatMap { positionsActions().closePosition(instrumentSymbol, it.code()).take(1) }
            .subscribe({ result ->
                if (result is PositionsActions.CloseResult.Failure) notifier.error(result.message.resolve(context).toString())
            }, { notifier.error(it) })
    }

    private fun publishChartPeriodChange(
        newPeriod: ChartAggregationPeriodEnum,
        oldPeriod: ChartAggregationPeriodEnum
    ) {
        // Sends the period names of the new and old periods along with the symbol.
        EventBus.instance().trackEvent(
            ChartPeriodChangedEvent(
                instrumentSymbol,
                newPeriod.periodName,
                oldPeriod.periodName
            )
        )
    }

    private fun publishChartTypeChange(
        newType: ChartMetrics.ChartType,
        oldType: ChartMetrics.ChartType
    ) {
        // The chart types are mapped to the three analytics kinds before the event is sent.
        EventBus.instance().trackEvent(
            Events.Instrument.Details.Chart.Type.Change(
                instrumentSymbol,
                newType.toAnalyticsChartType(),
                oldType.toAnalyticsChartType()
            )
        )
    }

    // Any chart type other than candle or bar is reported as a line chart
    private fun ChartMetrics.ChartType.toAnalyticsChartType(): Events.Instrument.Details.Chart.Type.Change.ChartType =
        when (this) {
            ChartMetrics.ChartType.TYPE_CANDLE -> Events.Instrument.Details.Chart.Type.Change.ChartType.CANDLE
            ChartMetrics.ChartType.TYPE_BAR -> Events.Instrument.Details.Chart.Type.Change.ChartType.BAR
            else -> Events.Instrument.Details.Chart.Type.Change.ChartType.LINE
        }


    /**
     * The exchange gets the chosen order and the live order updates, and sends the confirmed close
     * through ordersActions.
     */
    private fun prepareCloseConfirmExchange(item: OrderItem): OrderCloseConfirmationExchange = OrderCloseConfirmationExchangeImpl(
        item,
        orderData().orderUpdates()
    ) { order -> ordersActions.closeOrder(order) }

    /**
     * The when has no else, so a new OrderItem subtype must get its own branch here.
     */
    private fun getOrderSymbol(item: OrderItem) = when (item) {
        is OrderItem.AccountOrderItem -> item.order().symbol()
        is OrderItem.NetOrderItem -> item.order().symbol()
    }

    private fun getOrderCode(item: OrderItem) = when (item) {
        is OrderItem.AccountOrderItem -> item.order().code()
        is OrderItem.NetOrderItem -> item.order().code()
    }

    /**
     * Returns the instance made at construction; it is never rebuilt.
     */
    override fun orderData(): HasOrderData {
        return orderDataObservables
    }

    /**
     * The default statistics part uses hasClient from this same constructor call. Because prefs
     * follows a defaulted parameter, callers that rely on the default must pass prefs by name.
     */
    data class InitialData(
        val hasClient: HasClient,
        val hasContext: HasContext,
        val hasSelectedAccountModel: HasSelectedAccountModel,
        val chartDataHolder: ChartDataHolder,
        val orderEditorDataHolder: OrderEditorDataHolder,
        val hasPositionsObservables: HasPositionsObservables,
        val hasPositionsActions: HasPositionsActions,
        val hasStatisticsObservables: HasStatisticsObservables = object : HasStatisticsObservables {
            /**
             * Built once per InitialData, so every statistics widget in the scope reads the same
             * instance.
             */
            private val observables = PipestoneStatisticsObservablesImpl(hasClient.feeds())

            override fun statisticsObservables(): PipestoneStatisticsObservablesImpl = observables
        },
        val prefs: SettingsRepo
    )
}
