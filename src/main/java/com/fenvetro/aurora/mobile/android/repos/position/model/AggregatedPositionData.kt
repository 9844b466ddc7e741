package com.fenvetro.aurora.mobile.android.repos.position.model

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountKey
import app.core.signum
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

/**
 * The net position of one account in one instrument: the summed size, P/L and market value of
 * its single positions.
 */
data class AggregatedPositionData(
    val code: String,
    val account: AccountKey,
    val instrumentSymbol: String,
    val size: ClientDecimal,
    val price: ClientDecimal,
    val pl: ClientDecimal,
    val marketValue: ClientDecimal,
    val positions: List<PositionData>,
    val sortKey: Long,
) {
    val symbol: String
        get() = instrumentSymbol

    /** 1 long, -1 short, 0 flat: the sign of the summed size. */
    val side: Int
        get() = size.signum()
}
