package app.core

import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO
import com.fenvetro.pipestone.api.util.ListTO

/**
 * One study on the chart: its description (name, parameters, plots), whether it is drawn, and the
 * parameter values and plot colours being edited in the study settings screen.
 */
class StudyModel(val description: StudyDescriptionTO) {
    var isActive: Boolean = true
    val settings = StudySettings(description)

    /** An editing copy: edits stay in its own settings until ChartItemList.update commits them. */
    constructor(other: StudyModel) : this(other.description) {
        isActive = other.isActive
    }

    fun getStudy(): StudyDescriptionTO = description

    fun getName(): String = description.title
}

/** Edits of a study's parameters and plot colours; commit() writes them into the study. */
class StudySettings(private val description: StudyDescriptionTO) {
    private val values = LinkedHashMap<Int, String>()
    private val colors = LinkedHashMap<Int, List<String>>()

    fun setValue(index: Int, value: String) {
        values[index] = value
    }

    fun getValue(index: Int): String =
        values[index] ?: description.parameters[index].parameter.value

    /** The plot's colours as edited, else as the study has them. */
    fun getColors(plot: Int): List<String> = colors[plot] ?: description.plots[plot].colors

    fun edit(): Editor = Editor()

    fun commit() {
        for ((index, value) in values) {
            description.parameters[index].parameter.value = value
        }
        for ((plot, plotColors) in colors) {
            val to = description.plots[plot]
            to.colors = ListTO(plotColors)
            to.colorId = plotColors.firstOrNull() ?: to.colorId
        }
        values.clear()
        colors.clear()
    }

    inner class Editor {
        fun forPlot(plot: Int): PlotEditor = PlotEditor(plot)
    }

    inner class PlotEditor(private val plot: Int) {
        fun setColor(plotColors: List<String>) {
            colors[plot] = plotColors
        }
    }
}
