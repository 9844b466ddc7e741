/*
 * Builds the navigation actions for the trading screen's graph and an instrument's details graph.
 * Actions without arguments are plain ActionOnlyNavDirections; the others pack their arguments
 * into a Bundle under fixed string keys. TradingScreenArgs reads the "symbol" key back, so a key
 * renamed on one side must be renamed on the other too.
 */
package app.core

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** The actions of the trading screen's graph (res/xml/trading_screen_flow_coordinator.xml). */
object TradingScreenFlowCoordinatorDirections {
    fun showIndication(): NavDirections = ActionOnlyNavDirections(R.id.showIndication)

    /**
     * The symbol goes under the same "symbol" key that TradingScreenArgs.fromBundle reads.
     */
    fun openQuoteDetails(symbol: String): NavDirections =
        ArgsNavDirections(R.id.openQuoteDetails, bundleOf("symbol" to symbol))
}

/** The trading screen's argument: the instrument's symbol. */
class TradingScreenArgs(val symbol: String) {
    /**
     * fromBundle is static for Java callers; a bundle without "symbol" makes requireNotNull throw
     * IllegalArgumentException with the given message instead of building args with a null symbol.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TradingScreenArgs =
            TradingScreenArgs(requireNotNull(bundle.getString("symbol")) { "Argument \"symbol\" is missing" })
    }
}

/** The actions of an instrument's details graph (res/xml/quote_details_flow_coordinator_impl.xml). */
object QuoteDetailsFlowDirections {
    fun openCloseOrderConfirmation(): NavDirections = ActionOnlyNavDirections(R.id.openCloseOrderConfirmation)

    fun openClosePositionConfirmation(): NavDirections = ActionOnlyNavDirections(R.id.openClosePositionConfirmation)

    /**
     * isBuy is stored as a Boolean, so the receiving side must read it as a boolean under "isBuy".
     */
    fun createOrder(symbol: String, isBuy: Boolean): NavDirections =
        ArgsNavDirections(R.id.createOrder, bundleOf("symbol" to symbol, "isBuy" to isBuy))

    fun openOrderEditor(): NavDirections = ActionOnlyNavDirections(R.id.openOrderEditor)

    fun openChartPeriodSelector(): NavDirections = ActionOnlyNavDirections(R.id.openChartPeriodSelector)

    fun openChartTypeSelector(): NavDirections = ActionOnlyNavDirections(R.id.openChartTypeSelector)

    /**
     * The account number is stored as an Int under the key "accountId", not under its parameter's
     * name, so the receiver must look it up by that key.
     */
    fun openNetPositionDetails(accountNumber: Int, code: String, instrumentSymbol: String): NavDirections =
        ArgsNavDirections(
            R.id.openNetPositionDetails,
            bundleOf("accountId" to accountNumber, "code" to code, "instrumentSymbol" to instrumentSymbol)
        )

    /**
     * Same keys and value types as openNetPositionDetails; only the action id differs.
     */
    fun openPositionDetails(accountNumber: Int, code: String, instrumentSymbol: String): NavDirections =
        ArgsNavDirections(
            R.id.openPositionDetails,
            bundleOf("accountId" to accountNumber, "code" to code, "instrumentSymbol" to instrumentSymbol)
        )

    fun openOrderDetails(orderId: String, orderGroupId: String, instrumentSymbol: String): NavDirections =
        ArgsNavDirections(
            R.id.openOrderDetails,
            bundleOf("orderId" to orderId, "orderGroupId" to orderGroupId, "instrumentSymbol" to instrumentSymbol)
        )

    fun openStudiesList(symbol: String): NavDirections =
        ArgsNavDirections(R.id.openStudiesList, bundleOf("symbol" to symbol))
}
