/*
 * Connects an instrument chart to trading feeds, order actions and screen navigation behind the
 * ChartExchange interface. Position, order and account feeds are merged into PortfolioSnapshot
 * values. Chart parameters from chartDataHolder are mapped to ChartState so the UI can show the
 * current period and icons. Chart events arrive through eventRelay, whose handler either runs an
 * order action through orderActions or builds a trade with tradeHelper and passes it to openTrade.
 * Toolbar clicks and portfolio-mode changes post an event on the global EventBus before acting,
 * and togglePortfolioMode keeps chartDataHolder and portfolioState in the same mode.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart

import android.content.Context
import app.core.ChartDataHolder
import app.core.ChartEvent
import app.core.ChartStudyClickEvent
import app.core.ChartTypeClickEvent
import app.core.Dataset
import app.core.DatasetImpl
import app.core.EventBus
import app.core.EventRelay
import app.core.EventRelayImpl
import app.core.Feed
import app.core.InstrumentChartRangeClickEvent
import app.core.OrderEditorDataHolder
import app.core.ChartEventHandler as OrderEditorListener
import app.core.PortfolioChartData
import app.core.PortfolioFilter
import app.core.PortfolioState
import app.core.R
import app.core.TradeHelper
import com.fenvetro.aurora.mobile.analytics.Events.Instrument.Details.Chart.PortfolioChange
import com.fenvetro.aurora.mobile.analytics.Events.Instrument.Details.Chart.PortfolioChange.Portfolio
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics.ChartType
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams.PortfolioViewMode
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams.PortfolioViewMode.NONE
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams.PortfolioViewMode.ORDERS
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams.PortfolioViewMode.ORDER_AND_POSITIONS
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams.PortfolioViewMode.POSITIONS
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartExchange.ChartState
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartExchange.PortfolioSnapshot
import com.fenvetro.dxmarket.client.ui.order.event.EditOrderEvent
import com.fenvetro.dxmarket.client.ui.order.util.OrderActions
import com.fenvetro.dxmarket.client.ui.position.details.event.OpenModifyPositionFragmentEvent
import com.fenvetro.dxmarket.client.ui.quote.details.event.ChartOrderEditEvent
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.pipestone.api.util.ListTO
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

internal class ChartExchangeImpl(
        context: Context,
        symbolDetailsFeed: Feed<Any>,
        positionFeed: Feed<Any>,
        orderFeed: Feed<Any>,
        accountFeed: Feed<Any>,
        notifier: Notifier,
        private val chartDataHolder: ChartDataHolder,
        val orderEditorDataHolder: OrderEditorDataHolder,
        private val tradeHelper: TradeHelper,
        private val openStudySettings:  () -> Unit,
        private val openChartTypeSelector: () -> Unit,
        private val openChartPeriodSelector: () -> Unit,
        private val openTrade: (Any?) -> Unit

) : ChartExchange {

    /**
     * Handles events delivered through eventRelay. The lambda reads orderActions only when it
     * runs, so that field, initialised further down, is read at call time rather than here. For
     * ChartOrderEditEvent it returns whatever the order action returns, or false for an action
     * code other than 1, 2 or 3. Every other branch, including event types not listed, returns
     * true.
     */
    private val eventHandler = OrderEditorListener { event ->
        when (event) {
            is ChartOrderEditEvent -> {
                // Action codes: 1 modify, 2 place, 3 cancel
                return@OrderEditorListener when (event.action) {
                    1 -> {
                        // Only modify passes kind, price and size; place and cancel use just the
                        // order.
                        orderActions.modifyOrder(event.kind, event.order, event.price, event.size)
                    }
                    2 -> orderActions.placeOrder(event.order)
                    3 -> orderActions.cancelOrder(event.order)

                    else -> false
                }
            }
            is OpenModifyPositionFragmentEvent -> {
                // Position and order edits both end in openTrade, differing only in which
                // tradeHelper method builds the trade.
                val position = event.position
                val trade = tradeHelper.positionTrade(position)
                openTrade(trade)
                return@OrderEditorListener true
            }
            is EditOrderEvent -> {
                val trade = tradeHelper.orderTrade(event)
                openTrade(trade)
                return@OrderEditorListener true
            }
        }
        return@OrderEditorListener true
    }

    /**
     * A PublishSubject gives subscribers only events emitted after they subscribe; nothing is
     * replayed.
     */
    override val eventSubject: PublishSubject<ChartEvent> = PublishSubject.create()

    /**
     * The handler is set at creation, so the relay handed to OrderActions below already routes
     * events to eventHandler.
     */
    override val eventRelay: EventRelay = EventRelayImpl() .apply {
        setEventHandler(eventHandler)
    }

    /**
     * Receives the same eventRelay and data holders that this class uses.
     */
    private val orderActions =
        OrderActions(context, eventRelay, chartDataHolder, orderEditorDataHolder, notifier)

    override val data: Observable<*> = symbolDetailsFeed.asDataObservable()

    private val chartSettings: Dataset = DatasetImpl()

    /**
     * symbol is a getter over chartDataHolder rather than a stored field, so it is readable here
     * even though it is declared lower down. The view mode starts from the mode saved in chart
     * params, which togglePortfolioMode later keeps in step.
     */
    override val portfolioState: PortfolioState = PortfolioChartData(symbol, PortfolioFilter()).apply {
        setViewMode(chartDataHolder.chartParams.portfolioMode)
    }

    /**
     * combineLatest emits nothing until each of the three feeds has produced a value. After that,
     * any single feed emission yields a new snapshot paired with the latest values of the other
     * two. The casts throw if a feed emits a different response type.
     */
    override val portfolioData: Observable<PortfolioSnapshot>  = Observable.combineLatest(
            positionFeed.asDataObservable().map { (it as PositionResponseTO).positions },
            orderFeed.asDataObservable().map { res ->
                val data = (res as OrderResponseTO).orders
                // Only working, accepted and pending orders reach the chart; orders with any other
                // status are dropped.
                data.asSequence()
                        .filter { it.status in setOf(
                                OrderStatusEnum.WORKING,
                                OrderStatusEnum.ACCEPTED,
                                OrderStatusEnum.PENDING) }.toList() },
            accountFeed.asDataObservable().map { (it as AccountsResponseTO).accounts },
            { positions: ListTO<*>, orders: List<OrderTO>, accounts: ListTO<*>  ->
                PortfolioSnapshot(positions, orders, accounts) }
    )

    /**
     * Recomputed on every chart params emission, turning the raw params into a display string and
     * two drawable ids.
     */
    override val chartConfigurationState = chartDataHolder.observeChartParams()
            .map {
                val currentPeriod = it.currentPeriodKey().toFullString(it.aggregationPeriod)
                val portfolioViewModeRes = portfolioModeRes(it.portfolioMode)
                val chartTypeRes = chartTypeRes(it.candleType)
                ChartState(currentPeriod, portfolioViewModeRes, chartTypeRes)
            }

    override fun getChartDataHolder(): ChartDataHolder {
        return chartDataHolder
    }

    override fun getChartSettings(): Dataset {
        return chartSettings
    }

    /**
     * Each click handler posts its analytics event with the current symbol before invoking the
     * matching callback.
     */
    override fun onStudyClick() {
        EventBus.getInstance().post(ChartStudyClickEvent(symbol))
        openStudySettings()
    }

    override fun onChartTypeClick() {
        EventBus.getInstance().post(ChartTypeClickEvent(symbol))
        openChartTypeSelector()
    }

    override fun onChartPeriodClick() {
        EventBus.getInstance().post(InstrumentChartRangeClickEvent(symbol))
        openChartPeriodSelector()
    }

    /**
     * Cycles NONE to ORDERS to POSITIONS and back to NONE. ORDER_AND_POSITIONS maps to null, so
     * from that mode the call changes nothing and posts no event.
     */
    override fun togglePortfolioMode() {
        val prev = chartDataHolder.chartParams.portfolioMode
        when (prev) {
            NONE -> ORDERS
            ORDERS -> POSITIONS
            POSITIONS -> NONE
            ORDER_AND_POSITIONS -> null
        }?.run {
            // The saved params are updated first, then the live portfolio state. The event carries
            // both the new and previous modes, e.g. ORDERS after NONE.
            chartDataHolder.chartParams.portfolioMode= this
            portfolioState.setViewMode(this)
            publishPortfolioChange(this, prev)
        }
    }
    /**
     * ORDER_AND_POSITIONS yields 0, which Android treats as no resource.
     */
    private fun portfolioModeRes(mode: PortfolioViewMode): Int {
        return when (mode) {
            NONE -> R.drawable.ic_orders
            ORDERS -> R.drawable.ic_positions
            POSITIONS -> R.drawable.ic_order_and_position
            ORDER_AND_POSITIONS -> 0
        }
    }

    /**
     * Bar and candle get their own icons; gradient area, area and line all share the line icon.
     */
    private fun chartTypeRes(type: ChartType): Int {
        return when(type) {
            ChartType.TYPE_BAR -> R.drawable.ic_chart_type_bar
            ChartType.TYPE_CANDLE -> R.drawable.ic_chart_type_candle
            ChartType.TYPE_GRADIENT_AREA -> R.drawable.ic_chart_type_line
            ChartType.TYPE_AREA -> R.drawable.ic_chart_type_line
            ChartType.TYPE_LINE  -> R.drawable.ic_chart_type_line
        }
    }

    /**
     * Read afresh from chart params on every access, so it follows any instrument change in
     * chartDataHolder.
     */
    val symbol: String
        get() = chartDataHolder.chartParams.instrument.symbol

    private fun publishPortfolioChange(mode: PortfolioViewMode, prev: PortfolioViewMode) {
        EventBus.getInstance().post(
                PortfolioChange(symbol, mode.toPortfolioEvent(), prev.toPortfolioEvent()))
    }

    companion object {
        /**
         * Only ORDERS and POSITIONS have their own analytics value; NONE and ORDER_AND_POSITIONS
         * both report Portfolio.NONE.
         */
        private fun PortfolioViewMode.toPortfolioEvent(): PortfolioChange.Portfolio {
            return when(this) {
                ORDERS -> Portfolio.ORDERS
                POSITIONS -> Portfolio.POSITIONS
                else -> Portfolio.NONE
            }
        }
    }
}
