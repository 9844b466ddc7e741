package com.fenvetro.dxmarket.client.model.order.base

/** An order state that carries the margin the order would take, as the server formatted it. */
interface MarginOrderData {
    val marginImpact: String?
}
