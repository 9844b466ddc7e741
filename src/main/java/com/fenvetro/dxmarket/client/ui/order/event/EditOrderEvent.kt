package com.fenvetro.dxmarket.client.ui.order.event

import com.fenvetro.mobile.dxplatform.api.order.OrderTO

/** Open the order editor on [order]. */
class EditOrderEvent(val order: OrderTO)
