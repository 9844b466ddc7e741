package com.fenvetro.dxmarket.client.ui.quote.study

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppSingletonComponent
import app.core.ChartDataHolder
import dagger.hilt.android.EntryPointAccessors
import app.core.getAppScope
import app.core.R
import app.core.StudyModel
import app.core.StudySettingViewHolder
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import java.util.EventObject

/**
 * Studies, one row each: name, parameter values and a switch (list mode 0) or a checkbox (edit and
 * add modes) showing whether the study is checked. Row clicks and check changes go to the
 * listener as events.
 */
class StudiesListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    lateinit var notifier: Notifier

    /** The study screens' state: the mode (0 list, 1 edit, 2 add), the checked studies and the filter. */
    lateinit var dataHolder: ChartDataHolder

    var listener: ((EventObject) -> Unit)? = null

    private val adapter = StudyAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        setAdapter(adapter)
    }

    private var mode = 0
    private var isChecked: (StudyModel) -> Boolean = { it.isActive }

    fun setStudies(studies: List<StudyModel>, mode: Int = 0, isChecked: (StudyModel) -> Boolean = { it.isActive }) {
        this.mode = mode
        this.isChecked = isChecked
        adapter.studies = studies
        adapter.notifyDataSetChanged()
    }

    /** The one the list screen set, else the app's (as its view injection gives it). */
    private fun rowNotifier(): Notifier {
        if (!::notifier.isInitialized) notifier = EntryPointAccessors.fromApplication(context.getAppScope().d(), AppSingletonComponent::class.java).notifier()
        return notifier
    }

    private fun post(event: EventObject) {
        listener?.invoke(event)
    }

    private inner class StudyAdapter : Adapter<StudyHolder>() {
        var studies: List<StudyModel> = emptyList()

        override fun getItemCount() = studies.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            StudyHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_study, parent, false))

        override fun onBindViewHolder(holder: StudyHolder, position: Int) {
            holder.bind(studies[position], position)
        }
    }

    /** A row of the list: the study row's holder, whose events go to the listener. */
    private inner class StudyHolder(view: View) : ViewHolder(view) {
        private val row = StudySettingViewHolder(context, view, null, dataHolder, rowNotifier()).apply {
            eventBus.listener = this@StudiesListView::post
        }

        fun bind(study: StudyModel, position: Int) {
            row.setPosition(position)
            row.bind(study)
            // The edit mode's checkbox shows whether the study is kept; restored without posting.
            if (mode == 1) {
                row.checkBox.setOnCheckedChangeListener(null)
                row.checkBox.isChecked = isChecked(study)
                row.checkBox.setOnCheckedChangeListener(row.switchListener)
            }
        }
    }

    /** A study row was tapped. */
    class StudyListItemClickedEvent(source: Any, val study: StudyModel, val position: Int) : EventObject(source)
}
