package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen

import android.content.res.Resources
import app.core.ChartDataHolder
import app.core.DxMarketAppComponent
import app.core.FeedRequest
import app.core.HasClient
import app.core.HasClientModel
import app.core.HasContext
import app.core.ErrorMessageResolver
import app.core.HasFeeds
import app.core.HasPositionsActions
import app.core.HasPositionsObservables
import app.core.HasSelectedAccountModel
import app.core.OrderEditorDataHolder
import core.ChartContext
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.dxmarket.client.transport.positions.PipestonePositionsActions
import com.fenvetro.dxmarket.client.transport.positions.PositionsActions
import com.fenvetro.dxmarket.client.transport.positions.PositionsClient
import com.fenvetro.dxmarket.client.ui.quote.details.SymbolDetailsChartRequester
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import com.fenvetro.pipestone.api.util.ListTO

/**
 * One instrument's trading screen: the connection, context and selected account handed in, the
 * chart and order editor state its screens share, and the model that tells when the instrument's
 * details have arrived. The details feed ("chart_details_<symbol>") is asked for the default chart
 * as soon as the model is built.
 */
class TradingScreenFlowScope(
    private val initialData: InitialData,
    private val symbol: String,
    private val resources: Resources
) : HasClient,
    HasContext by initialData.hasContext,
    HasSelectedAccountModel by initialData.hasSelectedAccountModel,
    HasPositionsActions {

    val hasFeeds: HasFeeds
        get() = initialData.hasClientModel.c().b()

    override fun getClient(): HasFeeds = hasFeeds

    private val positionsActions: PositionsActions by lazy {
        PipestonePositionsActions(hasFeeds, e(), ErrorMessageResolver(resources))
    }

    override fun positionsActions(): PositionsActions = positionsActions

    val chartDataHolder = ChartDataHolder(ChartContext(d())).also { it.feeds = hasFeeds }

    val orderEditorDataHolder: OrderEditorDataHolder by lazy {
        OrderEditorDataHolder(d().applicationContext as DxMarketAppComponent)
    }

    private val symbolDetailsFeed by lazy {
        hasFeeds.getFeed<Any>(FeedRequest(SymbolDetailProvider.INSTANCE, "chart_details_$symbol"))
    }

    val model: PositionNetHeaderExchange by lazy {
        // The chart's settings ask for the default chart now and again after each change.
        val requester = SymbolDetailsChartRequester(symbolDetailsFeed, initialData.prefs)
        chartDataHolder.load(InstrumentTO(symbol, symbol), requester::request)
        TradingScreenFlowModelImpl(symbolDetailsFeed)
    }

    data class InitialData(
        val hasClientModel: HasClientModel,
        val hasContext: HasContext,
        val hasSelectedAccountModel: HasSelectedAccountModel,
        val prefs: SettingsRepo
    )
}

/** The positions client as the scope that the quote details flow takes its positions from. */
val PositionsClient.positionsFlow: HasPositionsObservables
    get() = object : HasPositionsObservables {
        override val positionsObservables: PositionsClient = this@positionsFlow
    }
