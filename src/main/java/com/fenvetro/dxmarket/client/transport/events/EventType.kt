package com.fenvetro.dxmarket.client.transport.events

/** The client's kinds of server events, one for each EventTypeEnum constant. */
enum class EventType {
    UNDEFINED,
    ORDER_FILLED,
    ORDER_PARTIALLY_FILLED,
    ORDER_REJECTED,
    MARGIN_CALL,
    ALERT,
    PROP_LIQUIDATION,
}
