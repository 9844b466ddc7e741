package app.core

/**
 * The trading state of an instrument's details screen: whether the layer that blocks the screen
 * while an order is under way is shown, and the release of what the screen opened.
 */
interface TradingModel {
    fun overlayVisibility(): na2<Boolean>

    fun close()
}
