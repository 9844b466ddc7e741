package app.core

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** The actions of the studies graph (res/xml/study_list_flow_coordinator.xml). */
object StudyDirections {
    fun openAddStudies(symbol: String): NavDirections =
        ArgsNavDirections(R.id.openAddStudies, bundleOf("symbol" to symbol))

    fun openEditStudies(symbol: String): NavDirections =
        ArgsNavDirections(R.id.openEditStudies, bundleOf("symbol" to symbol))

    fun openStudySettings(symbol: String): NavDirections =
        ArgsNavDirections(R.id.openStudySettings, bundleOf("symbol" to symbol))

    /** The palette sheet; its title names the plot whose colour is picked. */
    fun openPalette(title: String): NavDirections =
        ArgsNavDirections(R.id.openPalette, bundleOf("title" to title))

    fun openRange(): NavDirections = ActionOnlyNavDirections(R.id.openRange)
}
