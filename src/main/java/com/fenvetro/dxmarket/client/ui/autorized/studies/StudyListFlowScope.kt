/*
 * Holds the shared dependencies of the studies flow, built from InitialData. At construction it
 * attaches the client's feeds to the chart data holder. It creates the model and the two dialog
 * exchanges lazily, and both exchanges work on that same holder.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies

import android.content.Context
import app.core.ChartDataHolder
import app.core.HasClient
import app.core.HasContext
import app.core.HasFeeds
import app.core.PaletteConfirmationExchange
import app.core.PaletteConfirmationExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.studies.base.RangeSelectorExchange

class StudyListFlowScope(
    initialData: InitialData
) : HasClient, HasContext {
    private val client = initialData.hasClient
    private val context = initialData.hasContext
    val model: PositionNetHeaderExchange by lazy { PositionNetHeaderModel() }
    /**
     * Assigning feeds here mutates the holder passed in, before any exchange or fragment can read
     * it.
     */
    val chartDataHolder: ChartDataHolder = initialData.chartDataHolder.also { it.feeds = client.getClient() }
    val paletteConfirmationExchange: PaletteConfirmationExchange by lazy { PaletteConfirmationExchangeImpl(chartDataHolder) }
    val rangeSelectorExchange by lazy { RangeSelectorExchange(chartDataHolder) }

    override fun getClient(): HasFeeds = client.getClient()
    override fun d(): Context = context.d()

    data class InitialData(
        val hasClient: HasClient,
        val hasContext: HasContext,
        val chartDataHolder: ChartDataHolder
    )
}
