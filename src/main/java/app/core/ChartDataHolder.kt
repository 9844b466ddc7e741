package app.core

import com.fenvetro.dxmarket.client.model.chart.data.ChartDataModel
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import core.ChartContext
import core.ChartLoader
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * State shared by an instrument's chart and its study screens: the chart's studies, the study
 * screen mode (0 list, 1 edit, 2 add), the studies checked on the edit and add screens, the add
 * screen's search filter, and the study whose settings are being edited (its plot, the palette
 * position picked for that plot and the parameter whose range is being picked).
 */
class ChartDataHolder(chartContext: ChartContext? = null) : StudyListListener {
    private var mode = 0
    private var filter = ""
    private val chartState = ChartDataModel(this)
    private val selectedStudies = ArrayList<StudyModel>()
    private val studyChanges = BehaviorSubject.createDefault(0)
    private var studyModel: StudyModel? = null
    private var plotIndex = 0
    private var selectedIndex = 0
    private var parameterIndex = 0

    /** The chart's settings; its study list is the one the study screens edit. */
    val chartParams = ChartParams(chartState, chartContext).apply { helper = chartState.getStudyList() }

    /** The server connection the study screens load the study catalogue over. */
    var feeds: HasFeeds? = null

    fun chartParams(): ChartParams = chartParams

    fun currentChart(): ChartParams = chartParams

    /** Shows the instrument's chart, loaded (and reloaded on each change of settings) by the loader. */
    fun load(instrument: InstrumentTO, loader: ChartLoader) {
        chartParams.setInstrument(instrument)
        chartParams.setLoader(loader)
    }

    /** The chart's settings now and after each change. */
    fun observeChartParams(): Observable<ChartParams> =
        chartState.settingsChanges().map { chartParams }.startWith(chartParams)

    fun paramsObservable(): Observable<ChartParams> = observeChartParams()

    fun getMode(): Int = mode

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun getChartState(): ChartDataModel = chartState

    fun getSelectedStudies(): MutableList<StudyModel> = selectedStudies

    fun getFilter(): String = filter

    fun setFilter(filter: String) {
        this.filter = filter
        refresh()
    }

    /** The checked study of that name, else the chart's study of that name, else null. */
    fun findStudy(name: String): StudyModel? =
        selectedStudies.firstOrNull { it.getName() == name }
            ?: chartState.getStudyList().getItems().filterIsInstance<StudyModel>().firstOrNull { it.getName() == name }

    /** Starts editing the chart's study at that position: an editing copy becomes the study model. */
    fun selectStudy(position: Int) {
        studyModel = chartState.getStudyList().select(position)
        plotIndex = 0
        parameterIndex = 0
    }

    /** The study being edited; selectStudy must have run. */
    fun getStudyModel(): StudyModel = studyModel ?: throw IllegalStateException("No study is being edited")

    val settings: StudySettings get() = getStudyModel().settings

    fun getPlotIndex(): Int = plotIndex

    fun setPlotIndex(index: Int) {
        plotIndex = index
    }

    val plotId: Int get() = plotIndex

    /** The palette position picked for the edited plot. */
    fun getSelectedIndex(): Int = selectedIndex

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    val palette: Int get() = selectedIndex

    fun getParameterIndex(): Int = parameterIndex

    fun setParameterIndex(index: Int) {
        parameterIndex = index
    }

    /** Writes the edited study's settings into the chart's study list. */
    fun applyStudy() {
        studyModel?.let { chartState.getStudyList().update(it) }
        studyModel = null
    }

    /** Tells the study screens to show the state again. */
    fun refresh() {
        studyChanges.onNext(studyChanges.value!! + 1)
    }

    override fun onStudiesChanged() {
        refresh()
        chartParams.onItemsChanged()
    }

    /** Emits (a change count) now and after every change the study screens show. */
    fun studyChanges(): Observable<Int> = studyChanges
}
