/*
 * Contract between the single order details screen and what feeds it: Observables for the chart
 * header, order actions, detail blocks, protection values and error messages, and two click
 * callbacks going the other way. The header, blocks and protection each come through a small
 * nested interface that exposes one stream.
 */
package app.core

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.base.OrderActionContainer
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.DetailsChartHeader
import com.fenvetro.dxmarket.client.ui.common.multiBlock.MultiBlockContent
import io.reactivex.Observable

/** What the single order details screen asks of its flow. */
interface SingleOrderDetailsExchange {
    fun chartHeader(): ChartHeader

    fun orderActions(): Observable<OrderActionContainer.OrderAction>

    fun detailsBlocks(): DetailsBlocks

    fun protection(): Protection

    fun errorMessages(): Observable<StringContainer>

    fun onTradeClick()

    fun onExecuteClick()

    interface ChartHeader {
        fun headerStates(): Observable<DetailsChartHeader.HeaderData>
    }

    interface DetailsBlocks {
        val state: Observable<MultiBlockContent>
    }

    interface Protection {
        fun protectionStates(): Observable<OptionalValue<ProtectionValue>>
    }
}
