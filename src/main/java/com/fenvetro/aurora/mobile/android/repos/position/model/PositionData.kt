package com.fenvetro.aurora.mobile.android.repos.position.model

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountKey
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO

/**
 * One open position (app.core toPositionData builds it from PositionTO). quantity is the wire
 * value that a close request sends back; size is the same amount as a decimal, signed.
 */
data class PositionData(
    val code: String,
    val account: AccountKey,
    val instrument: InstrumentTO,
    val quantity: Long,
    val size: ClientDecimal,
    val price: ClientDecimal,
    val pl: ClientDecimal,
    val marketValue: ClientDecimal,
    val stopLoss: ClientDecimal?,
    val takeProfit: ClientDecimal?,
    val sortKey: Long,
)
