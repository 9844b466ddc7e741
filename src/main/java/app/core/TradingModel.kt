package app.core

import io.reactivex.Observable

/**
 * The trading state of an instrument's details screen: whether the layer that blocks the screen
 * while an order is under way is shown, and the release of what the screen opened.
 */
interface TradingModel {
    fun overlayVisibility(): Observable<Boolean>

    fun close()
}
