package com.fenvetro.dxmarket.client.transport.oneclick

import com.fenvetro.pipestone.common.api.Decimal

/** An instrument's bid and ask (packed Decimals) and the digits its prices show. */
data class Quotes(val bid: Long, val ask: Long, val precision: Int) {
    val spread: Double
        get() = Decimal.toDouble(ask) - Decimal.toDouble(bid)
}
