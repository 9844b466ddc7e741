/*
 * Builds the navigation actions of the portfolio graph. Each function pairs an action id with a
 * Bundle whose keys are the argument names. openPortfolio carries no arguments, while each detail
 * action passes three strings or ids.
 */
package app.core

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** The actions of the portfolio tab's graph (res/xml/portfolio_coordinator.xml). */
object PortfolioDirections {
    @JvmStatic
    fun openPortfolio(): NavDirections = ActionOnlyNavDirections(R.id.openPortfolio)

    /**
     * Same three arguments as openNetPositionDetails; the two differ only in the action id.
     */
    @JvmStatic
    fun openPositionDetails(accountId: Int, code: String, instrumentSymbol: String): NavDirections =
        ArgsNavDirections(
            R.id.openPositionDetails,
            bundleOf("accountId" to accountId, "code" to code, "instrumentSymbol" to instrumentSymbol)
        )

    @JvmStatic
    fun openNetPositionDetails(accountId: Int, code: String, instrumentSymbol: String): NavDirections =
        ArgsNavDirections(
            R.id.openNetPositionDetails,
            bundleOf("accountId" to accountId, "code" to code, "instrumentSymbol" to instrumentSymbol)
        )

    /**
     * The argument order differs from the position builders: instrumentSymbol comes first here.
     */
    @JvmStatic
    fun openOrderDetails(instrumentSymbol: String, orderGroupId: String, orderId: String): NavDirections =
        ArgsNavDirections(
            R.id.openOrderDetails,
            bundleOf("instrumentSymbol" to instrumentSymbol, "orderGroupId" to orderGroupId, "orderId" to orderId)
        )
}
