package app.core

import com.fenvetro.dxmarket.client.model.chart.data.ChartDataModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * State shared by an instrument's chart and its study screens: the chart's studies, the study
 * screen mode (0 list, 1 edit, 2 add), the studies picked on the add screen and the add screen's
 * search filter.
 */
class ChartDataHolder : StudyListListener {
    private var mode = 0
    private var filter = ""
    private val chartState = ChartDataModel(this)
    private val selectedStudies = ArrayList<StudyModel>()
    private val studyChanges = BehaviorSubject.createDefault(0)

    fun getMode(): Int = mode

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun getChartState(): ChartDataModel = chartState

    fun getSelectedStudies(): MutableList<StudyModel> = selectedStudies

    fun getFilter(): String = filter

    fun setFilter(filter: String) {
        this.filter = filter
    }

    /** The chart's study of that name, or null. */
    fun findStudy(name: String): StudyModel? =
        chartState.getStudyList().getItems().filterIsInstance<StudyModel>().firstOrNull { it.getName() == name }

    override fun onStudiesChanged() {
        studyChanges.onNext(studyChanges.value!! + 1)
    }

    /** Emits (a change count) now and after every change of the chart's studies. */
    fun studyChanges(): Observable<Int> = studyChanges
}
