package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountTO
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

    @JvmStatic
    fun findPosition(response: PositionResponseTO, context: OrderContext): PositionTO? =
        response.positions.firstOrNull { it.code == context.getPositionCode() }
    }
}

/** An account and its position (either may be unknown), handed to the editor's view holders. */
data class AccountPositionPair(val account: AccountTO?, val position: PositionTO?)
