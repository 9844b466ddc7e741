/*
 * A bottom sheet whose radio buttons are built in code, one per entry of the subclass's options,
 * with the subclass giving the title, the name of each option, how to read the current option from
 * a ChartConfig and what picking one does. onStart subscribes to the configuration, and each
 * emission checks the current option again. onStop disposes that subscription. The two subclasses
 * below supply candle styles or chart periods and hand the pick to their exchange.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.core.CandleStyle
import app.core.ChartConfig
import app.core.ChartPeriod
import app.core.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * A sheet listing the options of one chart setting, the current one checked; picking an option
 * applies it and closes the sheet.
 */
abstract class ChartOptionDialog<T : Any> : BottomSheetDialogFragment() {
    protected abstract val titleRes: Int
    protected abstract val options: List<T>
    protected abstract val config: Observable<ChartConfig>

    protected abstract fun nameRes(option: T): Int

    protected abstract fun current(config: ChartConfig): T

    protected abstract fun select(option: T)

    private var group: RadioGroup? = null
    private var subscription: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16 density-independent pixels turned into pixels, truncated; at a density of 2.0 this
        // gives 32 px on every side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val radioGroup = RadioGroup(context)
        options.forEachIndexed { index, option ->
            radioGroup.addView(RadioButton(context).apply {
                id = View.generateViewId()
                // The tag is the option's index in options, and the change listener maps a checked
                // button back to its option through it. Child i of the group is always options[i],
                // which showCurrent also relies on.
                tag = index
                setText(nameRes(option))
            })
        }
        group = radioGroup
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(titleRes) })
            addView(radioGroup)
        }
    }

    override fun onStart() {
        super.onStart()
        // The config getter is read here on each start. Each emission replaces the check listener.
        subscription = config.observeOn(AndroidSchedulers.mainThread()).subscribe(::showCurrent)
    }

    override fun onStop() {
        subscription?.dispose()
        subscription = null
        super.onStop()
    }

    private fun showCurrent(config: ChartConfig) {
        val radioGroup = group ?: return
        // The listener is detached while the current option is checked in code, so that this check
        // does not call select and dismiss the sheet.
        radioGroup.setOnCheckedChangeListener(null)
        // indexOf compares with equals. If the current option is not in the list, the result is -1
        // and the check is left as it was.
        val index = options.indexOf(current(config))
        if (index >= 0) radioGroup.check(radioGroup.getChildAt(index).id)
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val picked = group.findViewById<View>(checkedId)?.tag as? Int ?: return@setOnCheckedChangeListener
            select(options[picked])
            dismiss()
        }
    }

    override fun onDestroyView() {
        // showCurrent returns early while the group is null.
        group = null
        super.onDestroyView()
    }
}

class ChartTypeSelectorDialog(private val exchange: ChartTypeSelectorExchange) : ChartOptionDialog<CandleStyle>() {
    override val titleRes = R.string.chart_type_title
    override val options = CandleStyle.all
    override val config get() = exchange.config

    override fun nameRes(option: CandleStyle) = option.nameRes

    override fun current(config: ChartConfig) = config.candleStyle

    override fun select(option: CandleStyle) = exchange.select(option)
}

class ChartPeriodSelectorDialog(private val exchange: ChartPeriodSelectorExchange) : ChartOptionDialog<ChartPeriod>() {
    override val titleRes = R.string.chart_period_title
    override val options = ChartPeriod.all
    override val config get() = exchange.config

    override fun nameRes(option: ChartPeriod) = option.nameRes

    override fun current(config: ChartConfig) = config.period

    override fun select(option: ChartPeriod) = exchange.select(option)
}
