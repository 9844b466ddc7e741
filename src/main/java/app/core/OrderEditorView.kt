package app.core

import androidx.fragment.app.DialogFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.ConfirmationItemViewHolder
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.TextConfirmationViewHolder
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import io.reactivex.Observable

/** What the order editor's controller asks of its screen. */
interface OrderEditorPresenter {
    /** The order was sent or refused: the screen starts over from the server's model. */
    fun reload()

    fun selectExpiration(exchange: ExpirationExchange)

    fun selectOrderType(exchange: OrderTypeExchange)

    fun showDialog(fragment: DialogFragment)
}

/** The order editor's screen: it shows the selectors and closes itself. */
interface OrderEditorView : OrderEditorPresenter {
    fun onClose()

    fun showExpirationDateTimeSelector(fragment: DialogFragment)

    fun showExpirationSelector(exchange: ExpirationExchange)

    fun showOrderTypeSelector(exchange: OrderTypeExchange)

    override fun selectExpiration(exchange: ExpirationExchange) = showExpirationSelector(exchange)

    override fun selectOrderType(exchange: OrderTypeExchange) = showOrderTypeSelector(exchange)

    override fun showDialog(fragment: DialogFragment) = showExpirationDateTimeSelector(fragment)
}

/** A list to choose one item from: its rows, again on each change, and the row chosen. */
interface SelectorExchange {
    val itemsFlow: Observable<List<TextConfirmationViewHolder.TextConfirmationItem>>

    fun select(item: ConfirmationItemViewHolder.ConfirmationItem)
}

interface ExpirationExchange : SelectorExchange

interface OrderTypeExchange : SelectorExchange

/** An order type the editor offers: the server's entry type, listed by its name. */
data class OrderType(val entryType: OrderEntryTypeTO) {
    val title: String
        get() = entryType.type.toString()
}

/** The order types a type selector lists, again on each change, and the one the order has. */
interface OrderTypeDataProvider {
    val data: Observable<List<OrderType>>

    val selectedType: OrderType
}

/** The expirations an expiration selector lists, again on each change, and the one the order has. */
interface ValueSelectionListener<T> {
    val data: Observable<List<T>>

    val selectedValue: T
}
