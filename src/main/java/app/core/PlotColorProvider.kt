package app.core

/** The colours of a study's plots, one for each plot. */
interface PlotColorProvider {
    fun getPlotCount(): Int

    fun getPlotColor(index: Int): Int
}
