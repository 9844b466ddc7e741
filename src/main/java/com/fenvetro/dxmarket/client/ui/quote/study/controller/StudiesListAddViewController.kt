/*
 * Shows the server's study catalogue, filtered by the holder's search text, and collects the
 * picked studies in the holder's selected set. The apply event copies the picked studies into the
 * chart's study list. List events reach onEvent through exchange, and redraws follow the holder's
 * study changes only between onStart and onStop.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.controller

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.core.ChartDataHolder
import app.core.StudiesCallback
import app.core.StudiesLoader
import app.core.StudyModel
import com.fenvetro.dxmarket.client.ui.generic.search.ToolbarSearchViewController
import com.fenvetro.dxmarket.client.ui.quote.search.event.TextInputChangedEvent
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudyApplyChangesEvent
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudySettingCheckedChangedEvent
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO
import com.fenvetro.pipestone.api.util.ListTO
import io.reactivex.disposables.Disposable
import java.util.EventObject

/**
 * The server's study catalogue, filtered by the search text: checking a study picks it, and the
 * picked studies join the chart when the changes are applied (on leaving the screen).
 */
class StudiesListAddViewController(
    context: Context,
    private val dataHolder: ChartDataHolder,
) : ToolbarSearchViewController(context), StudiesCallback {

    val exchange = StudyEventExchange(this::onEvent)

    private lateinit var list: StudiesListView
    private var catalogue: List<StudyModel> = emptyList()
    private var subscription: Disposable? = null
    private val main = Handler(Looper.getMainLooper())

    override fun createContentView(parent: ViewGroup?): View {
        list = StudiesListView(context)
        list.listener = exchange::send
        list.dataHolder = dataHolder
        // The screen starts with nothing picked, whatever another study screen left in the shared
        // selected set.
        dataHolder.getSelectedStudies().clear()
        return list
    }

    override fun onStart() {
        super.onStart()
        // The catalogue is fetched only while it is empty; when the holder has no feeds the load
        // is skipped and progress stays shown.
        if (catalogue.isEmpty()) {
            showProgress()
            dataHolder.feeds?.let { StudiesLoader(it).load(this) }
        }
        subscription = dataHolder.studyChanges().subscribe { show() }
    }

    override fun onStop() {
        subscription?.dispose()
        subscription = null
        super.onStop()
    }

    /**
     * Entries that are not study descriptions are dropped; the catalogue is written and drawn only
     * inside the block posted to the main thread.
     */
    override fun onStudiesLoaded(studies: ListTO<*>) {
        val loaded = studies.filterIsInstance<StudyDescriptionTO>().map { StudyModel(it) }
        main.post {
            catalogue = loaded
            show()
        }
    }

    /**
     * Case-insensitive substring match, so a filter of "rsi" keeps a study named "RSI". Row
     * positions in check events index into this filtered list.
     */
    private fun shown() = catalogue.filter { it.getName().contains(dataHolder.getFilter(), ignoreCase = true) }

    private fun show() {
        if (catalogue.isEmpty()) return
        // Mode 2 is the add mode; a row counts as checked when its study is in the selected set.
        list.setStudies(shown(), 2) { dataHolder.getSelectedStudies().contains(it) }
        showContent()
    }

    private fun onEvent(event: EventObject) {
        when (event) {
            is TextInputChangedEvent -> dataHolder.setFilter(event.text)
            is StudySettingCheckedChangedEvent -> {
                val study = shown().getOrNull(event.position) ?: return
                if (event.isChecked) dataHolder.getSelectedStudies().add(study) else dataHolder.getSelectedStudies().remove(study)
            }
            is StudiesListView.StudyListItemClickedEvent -> {
                val selected = dataHolder.getSelectedStudies()
                // Toggles the pick: remove returns false when the study was not picked, and then
                // it is added. The redraw shows the new state.
                if (!selected.remove(event.study)) selected.add(event.study)
                show()
            }
            is StudyApplyChangesEvent -> {
                val studyList = dataHolder.getChartState().getStudyList()
                for (study in dataHolder.getSelectedStudies()) {
                    // Each picked study joins the chart as a new model over a cloned description,
                    // so the chart's model does not hold the catalogue model's description object.
                    studyList.add(StudyModel(study.description.clone() as StudyDescriptionTO))
                }
                // Clearing the selection and the filter leaves the shared holder empty for the
                // next study screen.
                dataHolder.getSelectedStudies().clear()
                dataHolder.setFilter("")
            }
        }
    }
}
