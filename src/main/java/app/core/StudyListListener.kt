package app.core

/** Told by ChartItemList whenever the chart's studies change. */
fun interface StudyListListener {
    fun onStudiesChanged()
}
