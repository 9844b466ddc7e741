package app.core

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shows the overlay while a one-click order is on its way (told on the main thread, where the
 * overlay is added and removed); [close] closes the one-click model's
 * feed (it opens again when the overlay is next watched).
 */
class TradingModelImpl(private val model: OneClickOrderTradingModel) : TradingModel {
    override fun overlayVisibility(): Observable<Boolean> = model.orderInProgress().distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())

    override fun close() = model.close()
}
