package com.fenvetro.dxmarket.client.ui.quote.study

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import app.core.StudyModel
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudySettingCheckedChangedEvent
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

    private inner class StudyHolder(view: View) : ViewHolder(view) {
        private val name = view.findViewById<TextView>(R.id.studyName)!!
        private val value = view.findViewById<TextView>(R.id.studyValue)!!
        private val icon = view.findViewById<ImageView>(R.id.studyIcon)!!
        private val switch = view.findViewById<CompoundButton>(R.id.studySwitch)!!
        private val checkBox = view.findViewById<CompoundButton>(R.id.studyCheckBox)!!
        private lateinit var study: StudyModel

        init {
            view.findViewById<View>(R.id.studyClickArea)!!.setOnClickListener {
                post(StudyListItemClickedEvent(this, study, bindingAdapterPosition))
            }
        }

        fun bind(study: StudyModel, position: Int) {
            this.study = study
            val description = study.description
            name.text = description.title
            value.text = description.parameters.joinToString(", ") { it.parameter.value }
            icon.setImageResource(if (study.isActive) R.drawable.study_icon_on else R.drawable.study_icon_off)
            switch.visibility = if (mode == 0) View.VISIBLE else View.GONE
            checkBox.visibility = if (mode == 0) View.GONE else View.VISIBLE
            val toggle = if (mode == 0) switch else checkBox
            // Detached while the state is restored, so binding posts nothing.
            toggle.setOnCheckedChangeListener(null)
            toggle.isChecked = isChecked(study)
            toggle.setOnCheckedChangeListener { _, checked ->
                post(StudySettingCheckedChangedEvent(this, description.title, checked, position))
            }
        }
    }

    /** A study row was tapped. */
    class StudyListItemClickedEvent(source: Any, val study: StudyModel, val position: Int) : EventObject(source)
}
