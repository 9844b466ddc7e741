/*
 * Hands an instrument's details screen and its widgets their exchanges through one object.
 * QuoteDetailsExchange extends the screen's own QuoteDetailsDependencies with one accessor per
 * widget. QuoteDetailsExchangeImpl answers each accessor with the exchange it was constructed
 * with. Nothing is created or cached lazily: every accessor returns the same constructor-held
 * instance on each call, so the screen and its widgets share those objects.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartExchange
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidgetExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders.NetOrdersWidgetExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions.NetPositionsWidgetExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar.QuoteDetailsToolbarExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidgetExchange

/**
 * What an instrument's details screen itself uses: its toolbar's presenter and the one-click
 * trading it binds to a one-click view of the toolbar and releases when it is destroyed.
 */
interface QuoteDetailsDependencies {
    /**
     * This is the one-click trading exchange under the screen's name for it; in
     * QuoteDetailsExchangeImpl it is the very object that oneClick returns.
     */
    fun tradingResources(): OneClickTradingExchange

    fun presenter(): QuoteDetailsToolbarExchange
}

/** The exchanges of an instrument's details screen and of the widgets on it. */
interface QuoteDetailsExchange : QuoteDetailsDependencies {
    fun chart(): ChartExchange

    fun oneClick(): OneClickTradingExchange

    fun netPl(): PositionNetHeaderExchange

    fun netPositions(): NetPositionsWidgetExchange

    fun netOrders(): NetOrdersWidgetExchange

    fun instrumentDetails(): InstrumentDetailsExchange

    fun tradingHours(): TradingHoursWidgetExchange

    fun financing(): FinancingWidgetExchange

    fun dividends(): ExDividendsExchange
}

/**
 * Holds the ten exchanges passed in and hands them out unchanged. One-click trading comes in as a
 * single parameter but sits behind two accessors, tradingResources and oneClick.
 */
class QuoteDetailsExchangeImpl(
    private val toolbarExchange: QuoteDetailsToolbarExchange,
    private val chartExchange: ChartExchange,
    private val oneClickExchange: OneClickTradingExchange,
    private val netPlExchange: PositionNetHeaderExchange,
    private val netPositionsExchange: NetPositionsWidgetExchange,
    private val netOrdersExchange: NetOrdersWidgetExchange,
    private val instrumentDetailsExchange: InstrumentDetailsExchange,
    private val tradingHoursExchange: TradingHoursWidgetExchange,
    private val financingExchange: FinancingWidgetExchange,
    private val exDividendsExchange: ExDividendsExchange
) : QuoteDetailsExchange {
    override fun chart(): ChartExchange = chartExchange

    /**
     * Same instance as oneClick, so the screen and the one-click widget work on one object.
     */
    override fun tradingResources(): OneClickTradingExchange = oneClickExchange

    /**
     * The toolbar's exchange, given to the screen as its presenter.
     */
    override fun presenter(): QuoteDetailsToolbarExchange = toolbarExchange

    override fun oneClick(): OneClickTradingExchange = oneClickExchange

    override fun netPl(): PositionNetHeaderExchange = netPlExchange

    override fun netPositions(): NetPositionsWidgetExchange = netPositionsExchange

    override fun netOrders(): NetOrdersWidgetExchange = netOrdersExchange

    override fun instrumentDetails(): InstrumentDetailsExchange = instrumentDetailsExchange

    override fun tradingHours(): TradingHoursWidgetExchange = tradingHoursExchange

    override fun financing(): FinancingWidgetExchange = financingExchange

    /**
     * Answers dividends with the ex-dividends exchange, the constructor's last parameter.
     */
    override fun dividends(): ExDividendsExchange = exDividendsExchange
}
