package app.core

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

/** The steps of the search flow (res/navigation/search_coordinator.xml). */
object SearchDirections {

    /** The trading screen of the instrument with this symbol. */
    fun showInstrumentDetails(instrumentName: String): NavDirections = ShowInstrumentDetails(instrumentName)

    private data class ShowInstrumentDetails(val symbol: String) : NavDirections {
        override val actionId: Int get() = R.id.showInstrumentDetails
        override val arguments: Bundle get() = bundleOf("symbol" to symbol)
    }
}
