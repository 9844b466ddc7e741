package com.fenvetro.aurora.mobile.android.repos.instrument.model

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

/** A quote as the order entry screens show it: bid and ask, each with the way it last moved. */
data class QuoteData(
    val bid: ClientDecimal,
    val ask: ClientDecimal,
    val bidDirection: Direction,
    val askDirection: Direction,
) {
    enum class Direction { UNDEFINED, UP, DOWN }
}
