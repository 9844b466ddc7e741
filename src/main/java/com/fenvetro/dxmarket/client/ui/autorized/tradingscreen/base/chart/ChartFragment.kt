package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.BaseFragment
import app.core.R
import app.core.StudyModel
import app.core.ViewUtils
import com.fenvetro.dxmarket.client.model.chart.data.ChartViewParams
import com.fenvetro.dxmarket.client.ui.quote.details.ChartView
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResponseTO
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The instrument's chart with its header: the period (tap to change it), the chart type, the
 * studies and the portfolio overlay toggle.
 */
class ChartFragment(
    private val exchange: ChartExchange
) : BaseFragment(R.layout.chart_fragment) {

    /**
     * Must be assigned before the view is created, or the lateinit access throws.
     */
    lateinit var notifier: Notifier

    private var period: TextView? = null
    private var chartType: ImageView? = null
    private var portfolio: ImageView? = null
    private var chartView: ChartView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        period = view.findViewById<TextView>(R.id.chartPeriod)!!.apply {
            setOnClickListener { exchange.onChartPeriodClick() }
        }
        chartType = view.findViewById<ImageView>(R.id.chartType)!!.apply {
            setOnClickListener { exchange.onChartTypeClick() }
        }
        portfolio = view.findViewById<ImageView>(R.id.chartPortfolio)!!.apply {
            setOnClickListener { exchange.togglePortfolioMode() }
        }
        view.findViewById<View>(R.id.chartStudies)!!.setOnClickListener { exchange.onStudyClick() }
        // The candles and the overlay's items are the exchange's; the view draws them.
        chartView = view.findViewById<ChartView>(R.id.chartView)!!.apply {
            setDataSource(exchange.getChartSettings(), exchange.portfolioState)
            val viewParams = ChartViewParams(exchange.getChartDataHolder().chartParams, ViewUtils.dpToPxInt(context, 8f))
            bindData(viewParams, ChartControllerImpl(viewParams, exchange.getChartSettings(), exchange.eventRelay, ViewUtils.dpToPxInt(context, 2f)))
        }
    }

    override fun onStart() {
        super.onStart()
        exchange.data
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showChart(it as SymbolDetailsResponseTO) }) { notifier.error(it.message ?: "", null, it.message ?: "") }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        exchange.chartConfigurationState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showState) { notifier.error(it.message ?: "", null, it.message ?: "") }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        // The overlay follows the account's positions, working orders and accounts.
        exchange.portfolioData
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                exchange.portfolioState.setData(it.accounts, it.positions, it.orders)
                chartView?.invalidate()
            }) {
                notifier.error(it.message ?: "", null, it.message ?: "")
            }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    /**
     * A chart of another period starts again at its last bars; the time axis is rebuilt when the
     * bars' times changed (the server resends the chart as prices move).
     */
    private fun showChart(details: SymbolDetailsResponseTO) {
        val dataset = exchange.getChartSettings()
        val periodChanged = dataset.getAggregation().period != details.chart.period
        val timesChanged = !dataset.getAggregation().times.contentEquals(details.chart.times)
        // the server's studies come in the order the chart's active studies were asked for; their
        // plots are drawn in the colours picked in the studies' settings
        val studies = exchange.getChartDataHolder().chartParams.helper.getItems().filterIsInstance<StudyModel>().filter { it.isActive }.iterator()
        for (study in details.chart.studies) {
            val model = studies.asSequence().firstOrNull { it.description.id == study.description.id } ?: break
            study.plots.forEachIndexed { i, plot -> model.description.plots.getOrNull(i)?.let { plot.colorId = it.colorId; plot.colors = it.colors } }
        }
        dataset.setChart(details.chart)
        dataset.setQuote(details.quote)
        chartView?.apply {
            if (periodChanged) resetState()
            if (timesChanged) updateTimestamps()
            invalidate()
        }
    }

    private fun showState(state: ChartExchange.ChartState) {
        chartView?.invalidate()
        period?.text = state.currentPeriod
        chartType?.setImageResource(state.chartTypeRes)
        portfolio?.visibility = if (state.portfolioViewModeRes == 0) View.INVISIBLE else View.VISIBLE
        if (state.portfolioViewModeRes != 0) {
            portfolio?.setImageResource(state.portfolioViewModeRes)
        }
    }

    override fun onDestroyView() {
        period = null
        chartType = null
        portfolio = null
        chartView = null
        super.onDestroyView()
    }
}
