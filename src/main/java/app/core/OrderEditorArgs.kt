package app.core

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

/** The arguments of the order editor that edits a working order: the order. */
class EditOrderArgs(val order: OrderTO) : NavArgs {
    fun toBundle(): Bundle = bundleOf("order" to order)

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): EditOrderArgs =
            EditOrderArgs(requireNotNull(bundle.getSerializable("order") as? OrderTO) { "Argument \"order\" is missing" })
    }
}

/** Logged when the order editor opens on an instrument. */
class SymbolSelectedEvent(symbol: String) : AnalyticsEvent("symbol_selected", "symbol" to symbol)
