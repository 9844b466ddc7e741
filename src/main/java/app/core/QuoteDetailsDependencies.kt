package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartExchange
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidgetExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar.QuoteDetailsToolbarExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidgetExchange

/** What an instrument's details screen itself uses: its toolbar's presenter and the trading state it releases. */
interface QuoteDetailsDependencies {
    fun tradingResources(): TradingModel

    fun presenter(): QuoteDetailsToolbarExchange
}

/** The exchanges of an instrument's details screen and of the widgets on it. */
interface QuoteDetailsExchange : QuoteDetailsDependencies {
    fun chart(): ChartExchange

    fun oneClick(): OneClickTradingExchange

    fun netPl(): PositionNetHeaderExchange

    fun instrumentDetails(): InstrumentDetailsExchange

    fun tradingHours(): TradingHoursWidgetExchange

    fun financing(): FinancingWidgetExchange

    fun dividends(): ExDividendsExchange
}

class QuoteDetailsExchangeImpl(
    private val toolbarExchange: QuoteDetailsToolbarExchange,
    private val model: TradingModel,
    private val chartExchange: ChartExchange,
    private val oneClickExchange: OneClickTradingExchange,
    private val netPlExchange: PositionNetHeaderExchange,
    private val instrumentDetailsExchange: InstrumentDetailsExchange,
    private val tradingHoursExchange: TradingHoursWidgetExchange,
    private val financingExchange: FinancingWidgetExchange,
    private val exDividendsExchange: ExDividendsExchange
) : QuoteDetailsExchange {
    override fun chart(): ChartExchange = chartExchange

    override fun oneClick(): OneClickTradingExchange = oneClickExchange

    override fun tradingResources(): TradingModel = model

    override fun presenter(): QuoteDetailsToolbarExchange = toolbarExchange

    override fun netPl(): PositionNetHeaderExchange = netPlExchange

    override fun instrumentDetails(): InstrumentDetailsExchange = instrumentDetailsExchange

    override fun tradingHours(): TradingHoursWidgetExchange = tradingHoursExchange

    override fun financing(): FinancingWidgetExchange = financingExchange

    override fun dividends(): ExDividendsExchange = exDividendsExchange
}
