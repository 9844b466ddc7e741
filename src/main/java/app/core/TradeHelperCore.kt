package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

/**
 * The order entries and the hint and error texts the order editors use; the account and the
 * position an order is entered for, looked up by the order's context.
 */
class TradeHelperCore(
    val entryProvider: OrderEntryProvider,
    val hintStringProvider: StringProvider,
    val errorStringProvider: StringProvider,
) {
    companion object {
    @JvmStatic
    fun findAccount(accounts: List<AccountTO>, context: OrderContext): AccountTO? {
        val key = context.getAccountKey()
        return accounts.firstOrNull { it.key.id == key.id && it.key.code == key.code }
    }

    /** The order the context edits; throws when the response has none with its id. */
    @JvmStatic
    fun getContextOrder(response: OrderResponseTO, context: OrderContext): OrderTO =
        response.orders.first { it.orderId == context.orderEditorContext.orderId }

    @JvmStatic
    fun findPosition(response: PositionResponseTO, context: OrderContext): PositionTO? =
        response.positions.firstOrNull { it.code == context.getPositionCode() }
    }
}

/** An account and its position (either may be unknown), handed to the editor's view holders. */
data class AccountPositionPair(val account: AccountTO?, val position: PositionTO?)
