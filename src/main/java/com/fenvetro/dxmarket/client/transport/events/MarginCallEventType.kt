package com.fenvetro.dxmarket.client.transport.events

/** What a margin call event tells: the call itself, a risk level reached, or liquidation. */
enum class MarginCallEventType {
    UNDEFINED,
    MARGIN_CALL,
    RISK_LEVEL_1,
    RISK_LEVEL_2,
    LIQUIDATION_IN_PROGRESS,
    LIQUIDATION_COMPLETE,
}
