package app.core

import android.view.View

/** What the trading screens ask of the application (BaseApplication implements it). */
interface DxMarketAppComponent {
    fun hideKeyboard(view: View)

    /** Makes the chart's drawing pieces (ChartView). */
    fun getChartComponent(): ChartComponent = ChartComponent()
}
