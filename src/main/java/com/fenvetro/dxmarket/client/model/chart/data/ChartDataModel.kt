package com.fenvetro.dxmarket.client.model.chart.data

import app.core.ChartItemList
import app.core.StudyListListener
import app.core.StudyModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The chart's data model as far as studies go: the list of studies applied to the chart, and a
 * stream of the active ones that the chart request follows.
 */
class ChartDataModel(listener: StudyListListener) {
    private val studyList = ChartItemList(listener, this)
    private val activeStudies = BehaviorSubject.createDefault<List<StudyModel>>(emptyList())

    fun getStudyList(): ChartItemList = studyList

    fun onStudiesChanged() {
        activeStudies.onNext(studyList.getItems().filterIsInstance<StudyModel>().filter { it.isActive })
    }

    fun activeStudies(): Observable<List<StudyModel>> = activeStudies
}
