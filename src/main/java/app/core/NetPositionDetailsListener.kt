package app.core

/** What the net position details screen asks of its flow. */
interface NetPositionDetailsListener {
    fun openPositionDetails(positionIndex: Int, code: String, instrumentSymbol: String)

    fun onClose()
}
