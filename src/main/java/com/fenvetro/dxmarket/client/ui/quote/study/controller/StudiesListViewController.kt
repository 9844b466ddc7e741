/*
 * Shows the chart's studies with on/off switches, an empty label when there are none, and Add and
 * Edit buttons whose enabling follows the list. The view is redrawn from the holder's study
 * changes between onStart and onStop. Switch events write the study's active flag back to the
 * chart's list.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.controller

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.ChartDataHolder
import app.core.R
import app.core.StudyModel
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.generic.controller.IndicationViewController
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudySettingCheckedChangedEvent
import io.reactivex.disposables.Disposable
import java.util.EventObject

/**
 * The studies applied to the chart: each can be switched on or off; Add opens the study
 * catalogue and Edit (or a tap on a row) the editing screen.
 */
class StudiesListViewController(
    context: Context,
    private val dataHolder: ChartDataHolder,
    private val notifier: Notifier,
    private val openAddStudies: () -> Unit,
    private val openEditStudies: () -> Unit,
) : IndicationViewController(context) {

    private lateinit var list: StudiesListView
    private lateinit var empty: TextView
    private lateinit var add: View
    private lateinit var edit: View
    private var subscription: Disposable? = null

    override fun createContentView(parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.studies_list, parent, false)
        list = view.findViewById<StudiesListView>(R.id.studiesList)!!
        // The rows use this notifier rather than looking one up from the app.
        list.notifier = notifier
        list.dataHolder = dataHolder
        list.listener = this::onEvent
        empty = view.findViewById<TextView>(R.id.studiesEmpty)!!
        add = view.findViewById<View>(R.id.studiesAdd)!!
        edit = view.findViewById<View>(R.id.studiesEdit)!!
        add.setOnClickListener { openAddStudies() }
        edit.setOnClickListener { openEditStudies() }
        return view
    }

    override fun onStart() {
        super.onStart()
        subscription = dataHolder.studyChanges().subscribe { showStudies() }
    }

    override fun onStop() {
        subscription?.dispose()
        subscription = null
        super.onStop()
    }

    private fun showStudies() {
        val studyList = dataHolder.getChartState().getStudyList()
        val studies = studyList.getItems().filterIsInstance<StudyModel>()
        // Default mode 0, with each switch showing the study's own active flag.
        list.setStudies(studies)
        // With no studies the empty label shows and Edit is disabled; Add follows whether the
        // chart's list can take another study.
        empty.visibility = if (studies.isEmpty()) View.VISIBLE else View.GONE
        edit.isEnabled = studies.isNotEmpty()
        add.isEnabled = studyList.canAdd()
        showContent()
    }

    private fun onEvent(event: EventObject) {
        when (event) {
            is StudySettingCheckedChangedEvent -> {
                val studyList = dataHolder.getChartState().getStudyList()
                // The position indexes the chart's full item list; a position out of range, or an
                // item that is not a StudyModel, is ignored.
                val study = studyList.getItems().getOrNull(event.position) as? StudyModel ?: return
                // The list is notified only on a real change, so an event repeating the current
                // state triggers no notification.
                if (study.isActive != event.isChecked) {
                    study.isActive = event.isChecked
                    studyList.notifyChanged()
                }
            }
            is StudiesListView.StudyListItemClickedEvent -> openEditStudies()
        }
    }
}
