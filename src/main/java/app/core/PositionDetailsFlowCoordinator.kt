package app.core

/**
 * What the position details flow's screens ask of the flow: modify, close (full, or by an opposite
 * position, chosen in the close-type dialog), and leave. The scope calls the same actions by its
 * own names, which hand on to them.
 */
interface PositionDetailsFlowCoordinator {
    fun showCloseTypeDialog()

    fun showModifyPosition()

    fun close()

    fun showPositionClose()

    fun showPositionCloseBy(positionId: Int, positionCode: String, symbol: String)

    fun closePositionDetailsFlow() = close()

    fun showModifyOrder() = showModifyPosition()

    fun showPositionCloseOrder() = showPositionClose()

    fun showCloseSelectorDialog() = showCloseTypeDialog()

    fun openPositionCloseSelector(accountId: Int, code: String, symbol: String) = showPositionCloseBy(accountId, code, symbol)
}

typealias PositionDetailsCoordinator = PositionDetailsFlowCoordinator

/** A position of a net position's list. */
typealias PositionItem = com.fenvetro.dxmarket.client.transport.positions.Position
