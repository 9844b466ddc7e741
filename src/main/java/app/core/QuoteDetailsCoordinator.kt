package app.core

/**
 * The navigation an instrument's details screen and its widgets ask of their flow: order entry,
 * the close/cancel confirmations, the detail flows of positions and orders, and the chart's
 * selectors and studies.
 */
interface QuoteDetailsCoordinator {
    fun openCloseOrderConfirmation()

    fun openClosePositionConfirmation()

    fun createOrder(symbol: String, isBuy: Boolean)

    fun openChartPeriodSelector()

    fun openNetPositionDetails(accountNumber: Int, code: String, instrumentSymbol: String)

    fun openPositionDetails(accountNumber: Int, code: String, instrumentSymbol: String)

    fun openOrderDetails(orderId: String, orderGroupId: String, instrumentSymbol: String)

    fun openChartTypeSelector()

    /** Opens the order editor with [params] (the chart's order and position lines). */
    fun openOrderEditor(params: OrderEditorParams)

    fun openStudiesList(symbol: String)

    /** Leaves the instrument's details (the toolbar's back and close). */
    fun closeQuoteDetails()
}
