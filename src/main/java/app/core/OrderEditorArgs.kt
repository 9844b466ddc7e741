package app.core

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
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

/** One editor on the server: its action on the symbol, for the account's position or order. */
val OrderEditorContextTO.editorId: String
    get() = listOf(action, symbol, accountKey.id, positionCode, orderId).joinToString(":")

/** Logged when the editor of a position leaves the screen. */
class OrderPausedEvent(symbol: String, editorId: String) :
    AnalyticsEvent("order_editor_paused", "symbol" to symbol, "editor_id" to editorId)

/** Logged when the editor of a position comes back on the screen. */
class OrderResumedEvent(symbol: String, editorId: String) :
    AnalyticsEvent("order_editor_resumed", "symbol" to symbol, "editor_id" to editorId)
