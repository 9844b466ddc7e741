package app.core

import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent

/**
 * The position a details screen shows (account, position code, instrument) and the opposite
 * position chosen to close it by. Every change is told to the listeners as a DataHolderChangedEvent
 * with the key "position_details".
 */
class PositionDetailsDataHolder(private val component: DxMarketAppComponent) {
    private val listeners = mutableListOf<UIEventReceiver>()

    var accountId: String = ""
        private set
    var positionId: String = ""
        private set
    var instrumentId: String = ""
        private set

    /** The code of the position to close by; empty while none is chosen. */
    var positionCloseBy: String = ""
        set(value) {
            field = value
            notifyChanged()
        }

    fun addListener(listener: UIEventReceiver) {
        if (listener !in listeners) listeners += listener
    }

    fun removeListener(listener: UIEventReceiver) {
        listeners -= listener
    }

    /** Shows another position; the close-by choice is cleared. */
    fun load(accountId: String, positionId: String, instrumentId: String) {
        this.accountId = accountId
        this.positionId = positionId
        this.instrumentId = instrumentId
        positionCloseBy = ""
    }

    private fun notifyChanged() {
        val event = DataHolderChangedEvent(this, KEY)
        listeners.toList().forEach { it.onEvent(event) }
    }

    companion object {
        const val KEY = "position_details"
    }
}
