package com.fenvetro.dxmarket.client.model.order.base

/** An order state that is entered at a price. */
interface PriceOrder
