package app.core

import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO

/**
 * One study on the chart: its description (name, parameters, plots), whether it is drawn, and the
 * parameter values being edited in the study settings screen.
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

/** Parameter values edited for a study; commit() writes them into the study's parameters. */
class StudySettings(private val description: StudyDescriptionTO) {
    private val pending = LinkedHashMap<Int, String>()

    fun setValue(index: Int, value: String) {
        pending[index] = value
    }

    fun getValue(index: Int): String =
        pending[index] ?: description.parameters[index].parameter.value

    fun commit() {
        for ((index, value) in pending) {
            description.parameters[index].parameter.value = value
        }
        pending.clear()
    }
}
