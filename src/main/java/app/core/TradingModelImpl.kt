package app.core

/**
 * Shows the overlay while a one-click order is on its way; [close] closes the one-click model's
 * feed (it opens again when the overlay is next watched).
 */
class TradingModelImpl(private val model: OneClickOrderTradingModel) : TradingModel {
    override fun overlayVisibility(): na2<Boolean> = na2.wrap(model.orderInProgress().distinctUntilChanged())

    override fun close() = model.close()
}
