package app.core

import io.reactivex.Observable

/**
 * Shows the overlay while an order is under way ([orderInProgress]); [close] releases what the
 * trading screen opened.
 */
class TradingModelImpl(
    private val orderInProgress: Observable<Boolean>,
    private val onClose: () -> Unit
) : TradingModel {
    override fun overlayVisibility(): na2<Boolean> = na2.wrap(orderInProgress.distinctUntilChanged())

    override fun close() = onClose()
}
