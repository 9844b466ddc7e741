package app.core

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

// The arguments and actions of the order, position and net position detail flows
// (res/xml/order_details_flow_coordinator_impl.xml, position_details_flow_coordinator_impl.xml,
// net_position_details_flow_coordinator.xml). A position is named by its account id ("accountId"),
// its code and its instrument's symbol, as the portfolio's and the trading screen's directions pass them.

private fun positionArgs(accountId: Int, code: String, instrumentSymbol: String) =
    bundleOf("accountId" to accountId, "code" to code, "instrumentSymbol" to instrumentSymbol)

/** The order the order details flow shows; an empty group id means a lone order. */
class OrderDetailsFlowArgs(val instrumentSymbol: String, val orderGroupId: String, val orderId: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = OrderDetailsFlowArgs(
            bundle.getString("instrumentSymbol").orEmpty(),
            bundle.getString("orderGroupId").orEmpty(),
            bundle.getString("orderId").orEmpty(),
        )
    }
}

object OrderDetailsFlowDirections {
    @JvmStatic
    fun openOrderDetails(): NavDirections = ActionOnlyNavDirections(R.id.openOrderDetails)

    @JvmStatic
    fun openOcoOrderDetails(): NavDirections = ActionOnlyNavDirections(R.id.openOcoOrderDetails)

    @JvmStatic
    fun openModifyCashOrder(orderId: String): NavDirections =
        ArgsNavDirections(R.id.openModifyCashOrder, bundleOf("orderId" to orderId))

    @JvmStatic
    fun openModifyOrder(order: OrderTO): NavDirections =
        ArgsNavDirections(R.id.openModifyOrder, bundleOf("order" to order))
}

/** The position the position details flow shows. */
class PositionDetailsFlowArgs(val positionId: Int, val code: String, val instrumentSymbol: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PositionDetailsFlowArgs(
            bundle.getInt("accountId"),
            bundle.getString("code").orEmpty(),
            bundle.getString("instrumentSymbol").orEmpty(),
        )
    }
}

object PositionDetailsFlowDirections {
    @JvmStatic
    fun openPositionDetails(accountId: Int, code: String, instrumentSymbol: String): NavDirections =
        ArgsNavDirections(R.id.openPositionDetails, positionArgs(accountId, code, instrumentSymbol))

    @JvmStatic
    fun openPositionCloseBy(accountId: Int, code: String, instrumentSymbol: String): NavDirections =
        ArgsNavDirections(R.id.openPositionCloseBy, positionArgs(accountId, code, instrumentSymbol))

    @JvmStatic
    fun openPositionCloseTypeDialog(): NavDirections = ActionOnlyNavDirections(R.id.openPositionCloseTypeDialog)

    @JvmStatic
    fun openModifyPosition(): NavDirections = ActionOnlyNavDirections(R.id.openModifyPosition)

    @JvmStatic
    fun openPositionClose(): NavDirections = ActionOnlyNavDirections(R.id.openPositionClose)
}

/** The net position the net position details flow shows; its first id is the account's. */
class NetPositionDetailsFlowCoordinatorArgs(val instrumentId: Int, val code: String, val instrumentSymbol: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = NetPositionDetailsFlowCoordinatorArgs(
            bundle.getInt("accountId"),
            bundle.getString("code").orEmpty(),
            bundle.getString("instrumentSymbol").orEmpty(),
        )
    }
}

object NetPositionDetailsFlowCoordinatorDirections {
    @JvmStatic
    fun openNetPositionDetails(accountId: Int, code: String, instrumentSymbol: String): NavDirections =
        ArgsNavDirections(R.id.openNetPositionDetails, positionArgs(accountId, code, instrumentSymbol))

    @JvmStatic
    fun openPositionDetails(accountId: Int, code: String, instrumentSymbol: String): NavDirections =
        ArgsNavDirections(R.id.openPositionDetails, positionArgs(accountId, code, instrumentSymbol))
}
