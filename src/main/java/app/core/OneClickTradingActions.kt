package app.core

/** What the one-click panel asks of the instrument's one-click model. */
interface OneClickTradingActions {
    fun buy()

    fun sell()

    fun setQuantity(quantity: String)
}

class OneClickTradingActionsImpl(private val model: OneClickOrderTradingModel) : OneClickTradingActions {
    override fun buy() = model.issue(true)

    override fun sell() = model.issue(false)

    override fun setQuantity(quantity: String) = model.setQuantity(quantity)
}
