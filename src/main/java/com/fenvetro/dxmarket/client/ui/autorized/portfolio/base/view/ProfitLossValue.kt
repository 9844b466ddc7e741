/*
 * Wraps a client decimal amount and derives its sign from it, with a shared unknown value.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.NaN

/** A profit or loss amount: positive, negative, zero or unknown. */
data class ProfitLossValue(val amount: ClientDecimal) {
    /**
     * Only a DecimalNumber gives a sign of -1, 0 or 1. Any other amount, such as NaN, or a null
     * value gives 0, so unknown reads the same as zero.
     */
    val sign: Int get() = (amount as? DecimalNumber)?.value?.signum() ?: 0

    companion object {
        @JvmStatic
        fun from(amount: ClientDecimal) = ProfitLossValue(amount)

        val UNKNOWN = ProfitLossValue(NaN)
    }
}
