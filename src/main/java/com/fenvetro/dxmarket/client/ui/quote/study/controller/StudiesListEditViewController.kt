/*
 * Shows the chart's studies with checkboxes, all checked at first through the holder's selected
 * set. Unchecking takes a study out of that set, and the apply event removes every chart study
 * that is not in it. A tap selects the study in the holder by position and opens its settings.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.controller

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.core.ChartDataHolder
import app.core.StudyModel
import app.core.ViewController
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudyApplyChangesEvent
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudySettingCheckedChangedEvent
import io.reactivex.disposables.Disposable
import java.util.EventObject

/**
 * The chart's studies, each checked: unchecking marks a study for removal, which happens when the
 * changes are applied (on leaving the screen). Tapping a study opens its settings.
 */
class StudiesListEditViewController(
    context: Context,
    private val dataHolder: ChartDataHolder,
    private val openStudySettings: () -> Unit,
) : ViewController(context) {

    val exchange = StudyEventExchange(this::onEvent)

    private lateinit var list: StudiesListView
    private var subscription: Disposable? = null

    override fun createView(parent: ViewGroup?): View {
        list = StudiesListView(context)
        list.listener = exchange::send
        list.dataHolder = dataHolder
        // Every study starts checked (kept).
        dataHolder.getSelectedStudies().clear()
        dataHolder.getSelectedStudies().addAll(studies())
        return list
    }

    /**
     * Only the StudyModel items of the chart's list are kept; checkbox events index into this list
     * by row position.
     */
    private fun studies() = dataHolder.getChartState().getStudyList().getItems().filterIsInstance<StudyModel>()

    override fun onStart() {
        super.onStart()
        subscription = dataHolder.studyChanges().subscribe {
            // Mode 1 makes the list view restore each checkbox from the selected set without
            // posting a change event.
            list.setStudies(studies(), 1) { dataHolder.getSelectedStudies().contains(it) }
        }
    }

    override fun onStop() {
        subscription?.dispose()
        subscription = null
        super.onStop()
    }

    private fun onEvent(event: EventObject) {
        when (event) {
            is StudySettingCheckedChangedEvent -> {
                val study = studies().getOrNull(event.position) ?: return
                if (event.isChecked) dataHolder.getSelectedStudies().add(study) else dataHolder.getSelectedStudies().remove(study)
            }
            is StudiesListView.StudyListItemClickedEvent -> {
                // The study is chosen by position before openStudySettings runs, so the selection
                // is in place when the settings screen opens.
                dataHolder.selectStudy(event.position)
                openStudySettings()
            }
            is StudyApplyChangesEvent -> {
                val studyList = dataHolder.getChartState().getStudyList()
                val kept = dataHolder.getSelectedStudies()
                // Indices run from last to first so that a removal does not shift the ones still
                // to visit. For [A, B, C] with A and C kept: index 2 keeps C, index 1 removes B,
                // index 0 keeps A, leaving [A, C].
                for (index in studyList.getItems().indices.reversed()) {
                    if (studyList.getItems()[index] !in kept) studyList.removeAt(index)
                }
                kept.clear()
            }
        }
    }
}
