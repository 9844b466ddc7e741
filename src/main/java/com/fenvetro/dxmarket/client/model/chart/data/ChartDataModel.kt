package com.fenvetro.dxmarket.client.model.chart.data

import app.core.ChartItemList
import app.core.StudyListListener
import app.core.StudyModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The chart's data model as far as studies go: the list of studies applied to the chart, and a
 * stream of the active ones that the chart request follows. It also hears the chart settings'
 * changes (period, type, portfolio mode...) and hands them on as one stream.
 */
class ChartDataModel(listener: StudyListListener) : PositionNetHeaderExchange {
    private val studyList = ChartItemList(listener, this)
    private val activeStudies = BehaviorSubject.createDefault<List<StudyModel>>(emptyList())
    private val settingsChanges = PublishSubject.create<Unit>()

    fun getStudyList(): ChartItemList = studyList

    override fun onStudiesChanged() {
        activeStudies.onNext(studyList.getItems().filterIsInstance<StudyModel>().filter { it.isActive })
    }

    fun activeStudies(): Observable<List<StudyModel>> = activeStudies

    /** Emits after each change of the chart's settings. */
    fun settingsChanges(): Observable<Unit> = settingsChanges

    override fun onReset() = settingsChanges.onNext(Unit)

    override fun onChartTypeChanged() = settingsChanges.onNext(Unit)

    override fun onPortfolioViewModeChanged(mode: ChartParams.PortfolioViewMode) = settingsChanges.onNext(Unit)
}
