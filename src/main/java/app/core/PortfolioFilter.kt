package app.core

import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

/** Which orders and positions the chart's overlay shows: all that it is handed. */
open class PortfolioFilter {
    open fun acceptsOrder(order: OrderTO): Boolean = true

    open fun acceptsPosition(position: PositionTO): Boolean = true
}
