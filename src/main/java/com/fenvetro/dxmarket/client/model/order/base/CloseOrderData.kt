package com.fenvetro.dxmarket.client.model.order.base

/** The close order of a position, as the order model names it. */
typealias CloseOrderData = app.core.CloseOrderData
