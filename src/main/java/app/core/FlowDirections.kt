package app.core

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** The actions of the edit-watchlist flow's graph (res/xml/edit_watchlist_flow_coordinator.xml). */
object FlowDirections {
    fun openAddInstrument(): NavDirections = ActionOnlyNavDirections(R.id.openAddInstrument)

    fun openEditWatchlist(): NavDirections = ActionOnlyNavDirections(R.id.openEditWatchlist)
}
