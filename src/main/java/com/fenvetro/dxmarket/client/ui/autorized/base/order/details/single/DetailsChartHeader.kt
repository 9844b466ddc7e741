package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO

/** The header of a details screen: instrument name and description, then its ask and bid. */
class DetailsChartHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** What the header shows; [chartState] tells whether the instrument has a mini chart. */
    data class HeaderData(
        val name: CharSequence?,
        val description: CharSequence?,
        val ask: CharSequence?,
        val bid: CharSequence?,
        val chartState: ChartState,
    )

    sealed class ChartState {
        object NoChart : ChartState()

        data class Chart(val series: Any?, val type: ChartTO) : ChartState()
    }

    private val name = TextView(context)
    private val description = TextView(context)
    private val prices = TextView(context)

    init {
        orientation = VERTICAL
        addView(name)
        addView(description)
        addView(prices)
    }

    fun update(data: HeaderData) {
        name.text = data.name
        description.text = data.description
        prices.text = "${data.ask ?: ""} / ${data.bid ?: ""}"
    }
}
