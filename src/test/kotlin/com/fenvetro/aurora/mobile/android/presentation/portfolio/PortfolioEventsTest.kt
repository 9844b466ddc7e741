/*
 * Checks which detail event PortfolioEvents emits for each tapped list item. Each publish call is
 * traced: a net position holding one position opens that position's details, one holding several
 * opens the net details, an OCO group opens its first order, and a single order opens its own
 * details.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import com.fenvetro.aurora.mobile.android.presentation.portfolio.PortfolioEvents.PortfolioEvent
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountKey
import com.fenvetro.aurora.mobile.android.repos.order.model.OcoGroupData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.order.model.SingleOrderData
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import com.fenvetro.dxmarket.client.transport.base.InstrumentType
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import java.time.LocalDateTime
import org.junit.Test

/** Which detail screen a tap in the portfolio lists leads to (PortfolioCoordinator navigates by these events). */
class PortfolioEventsTest {
    /**
     * Its id 101 is the first field of every expected event.
     */
    private val account = AccountKey(101, "A101")

    /**
     * The NaN and null fields play no part in the events checked.
     */
    private fun position(code: String) =
        PositionData(code, account, InstrumentTO("EURUSD", ""), 1_000, NaN, NaN, NaN, NaN, null, null, 0)

    private fun net(vararg positions: PositionData) =
        AggregatedPositionData("net-EURUSD", account, "EURUSD", NaN, NaN, NaN, NaN, positions.toList(), 0)

    /**
     * group is null for an order outside any OCO group.
     */
    private fun order(id: String, group: String?) = OrderData(
        id, "", null, account, InstrumentData("GBPUSD", "GBPUSD", 5, "", false, true, InstrumentType.FOREX),
        NaN, NaN, NaN, NaN, OrderData.Type.LIMIT, OrderData.Expiration.GTC, LocalDateTime.MIN,
        OrderData.Status.WORKING, null, null, 0, true, group,
    )

    @Test
    fun netPositionOpensNetDetailsOnlyWithSeveralPositionsAndOcoOpensItsFirstOrder() {
        val events = PortfolioEvents()
        // Records every emitted event in order, and assertValues then requires exactly these four
        // in this order.
        val seen = events.events.test()

        // With only p1 inside, the event names p1 and not the aggregate id.
        events.publishAggregatedPosition(net(position("p1")))
        events.publishAggregatedPosition(net(position("p1"), position("p2")))
        // Orders 7 and 8 share group g, and only the first one, 7, appears in the event.
        events.publishOrderGroup(OcoGroupData(order("7", "g"), order("8", "g")))
        events.publishOrderGroup(SingleOrderData(order("9", null)))

        seen.assertValues(
            PortfolioEvent.PositionDetails(101, "p1", "EURUSD"),
            PortfolioEvent.NetPositionDetails(101, "net-EURUSD", "EURUSD"),
            PortfolioEvent.OcoOrderDetails("7", "g", "GBPUSD"),
            PortfolioEvent.OrderDetails("9", "", "GBPUSD"),
        )
    }
}
