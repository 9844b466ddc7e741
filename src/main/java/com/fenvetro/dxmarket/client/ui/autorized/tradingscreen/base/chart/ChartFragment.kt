package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.BaseFragment
import app.core.R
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
    }

    override fun onStart() {
        super.onStart()
        exchange.chartConfigurationState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showState) { notifier.error(it.message ?: "", null, it.message ?: "") }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        // The overlay follows the account's positions, working orders and accounts.
        exchange.portfolioData
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ exchange.portfolioState.setData(it.accounts, it.positions, it.orders) }) {
                notifier.error(it.message ?: "", null, it.message ?: "")
            }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    private fun showState(state: ChartExchange.ChartState) {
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
        super.onDestroyView()
    }
}
