package com.fenvetro.dxmarket.client.transport.events

import app.core.EventRecord
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

/**
 * A prop account was liquidated: a drawdown limit was hit or the profit target reached. The value
 * is the limit, in percent or in the account currency as the unit type says; unit names it.
 */
data class PropAccountLiquidationEventData(
    val unit: String,
    val value: ClientDecimal,
    val liquidationType: LiquidationType,
    val unitType: UnitType,
    val eventType: EventType,
    val time: Long,
) : EventRecord(eventType, time, null) {

    enum class LiquidationType { DRAWDOWN, TARGET, UNDEFINED }

    enum class UnitType { PERCENT, CURRENCY, UNDEFINED }

    override fun a(): EventType = eventType
}
