/*
 * Builds the NavDirections for the watchlist graph's actions. Actions without arguments become
 * ActionOnlyNavDirections, and the two with arguments become ArgsNavDirections carrying a Bundle.
 * FlowArgs reads the edit flow's "mode" argument back from its bundle.
 */
package app.core

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode

/** An action of a navigation graph with its arguments. */
data class ArgsNavDirections(override val actionId: Int, override val arguments: Bundle) : NavDirections

/** The actions of the watchlist tab's graph (res/xml/watchlist_flow_coordinator.xml). */
object WatchlistFlowDirections {
    fun openWatchlist(): NavDirections = ActionOnlyNavDirections(R.id.openWatchlist)

    fun openAddInstrument(): NavDirections = ActionOnlyNavDirections(R.id.openAddInstrument)

    /**
     * The "mode" key here must equal the one FlowArgs.fromBundle reads, or the edit flow fails
     * with the missing-argument error.
     */
    fun openEditWatchlistFlow(mode: EditMode): NavDirections =
        ArgsNavDirections(R.id.openEditWatchlistFlow, bundleOf("mode" to mode))

    fun openAccountDetails(): NavDirections = ActionOnlyNavDirections(R.id.openAccountDetails)

    fun openAllWatchlists(): NavDirections = ActionOnlyNavDirections(R.id.openAllWatchlists)

    fun openTradingScreen(symbol: String): NavDirections =
        ArgsNavDirections(R.id.openTradingScreen, bundleOf("symbol" to symbol))
}

/** The arguments of the edit-watchlist flow: what is edited. */
class FlowArgs(val mode: EditMode) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlowArgs {
            // The class loader is set before reading so the Parcelable EditMode can be recreated
            // from the bundle. A missing or null "mode" makes requireNotNull throw
            // IllegalArgumentException.
            bundle.classLoader = EditMode::class.java.classLoader
            @Suppress("DEPRECATION")
            return FlowArgs(requireNotNull(bundle.getParcelable<EditMode>("mode")) { "Argument \"mode\" is missing" })
        }
    }
}
