package app.core

import androidx.fragment.app.DialogFragment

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

/** A list to choose one item from. */
interface SelectorExchange {
    fun items(): List<CharSequence>

    fun selected(): Int

    fun select(index: Int)
}

interface ExpirationExchange : SelectorExchange

interface OrderTypeExchange : SelectorExchange

typealias OrderType = OrderTypeExchange
