package com.fenvetro.dxmarket.client.ui.quote.details.event

import com.fenvetro.mobile.dxplatform.api.order.OrderTO

/**
 * An order line of the chart was acted on: [action] 1 modify (dragged to [price], for [size]),
 * 2 place, 3 cancel. [kind] tells which price of the order the line was (0 the order's own price).
 */
class ChartOrderEditEvent(
    val action: Int,
    val kind: Int,
    val order: OrderTO,
    val price: Double,
    val size: Long,
)
