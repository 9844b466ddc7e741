package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.base.OrderActionContainer
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.DetailsChartHeader
import com.fenvetro.dxmarket.client.ui.common.multiBlock.MultiBlockContent
import io.reactivex.Observable

/** What the OCO order details screen asks of its flow. */
interface OcoOrderDetailsExchange {
    val titleExchange: OcoOrderDetailsTitleExchange

    fun chart(): ChartHeaderExchange

    fun observeScreenState(): Observable<OrderActionContainer.OrderAction>

    /** Messages to show, such as a refused cancel. */
    fun observeMessage(): Observable<StringContainer>

    fun onModifyClick()

    fun onCancelClick()

    interface ChartHeaderExchange {
        fun observeState(): Observable<DetailsChartHeader.HeaderData>
    }

    /** The blocks above (left panel) and below (right panel) the two orders. */
    interface OcoOrderDetailsTitleExchange {
        fun getLeftPanel(): Observable<MultiBlockContent>

        fun getRightPanel(): Observable<MultiBlockContent>
    }

    /** The labels ("Order #1") and names (order types) of the two orders of the pair. */
    class OcoOrderInfo(
        private val firstLabel: CharSequence,
        private val secondLabel: CharSequence,
        private val firstName: CharSequence,
        private val secondName: CharSequence,
    ) {
        fun firstLabel() = firstLabel

        fun secondLabel() = secondLabel

        fun firstName() = firstName

        fun secondName() = secondName
    }
}
