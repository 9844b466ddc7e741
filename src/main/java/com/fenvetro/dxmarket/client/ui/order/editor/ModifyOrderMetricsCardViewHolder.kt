/*
 * Shows a card of metrics for an order being modified: quantity, type, margin impact,
 * last-modified time and, for a partly filled order, filled and remaining sizes. Two Compose
 * states, the margin impact and the order data, feed getMetrics, so any write to them recomposes
 * the card. firstUpdate seeds the order from the stored order response, then keeps it current from
 * the orders repository on a main-thread scope that onDispose cancels. Margin updates are taken
 * only for the entry recorded in firstUpdate.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.animation.animateContentSize
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import com.fenvetro.aurora.mobile.android.presentation.views.ItemGrid
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.dxmarket.client.model.order.base.MarginOrderData
import com.fenvetro.dxmarket.client.model.order.base.PriceOrder
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import app.core.ChartFeedKeys
import app.core.ColorIds
import app.core.HasOrdersRepo
import app.core.MarketOrderType
import app.core.OrderContext
import app.core.OrderEditorDataHolder
import app.core.OrderEditorListener
import app.core.OrderEditorViewHolder
import app.core.ServiceLocator
import app.core.StringIds
import app.core.TradeHelperCore
import core.abs
import core.toOrderData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ModifyOrderMetricsCardViewHolder(
    context: Context,
    view: ComposeView,
    listener: OrderEditorListener,
    dataHolder: OrderEditorDataHolder,
    private val accountModelDataHolder: AccountModelDataHolder,
) : OrderEditorViewHolder(context, view, listener, dataHolder) {

    private val hasOrdersRepo: HasOrdersRepo = ServiceLocator.get(context.applicationContext, HasOrdersRepo::class.java)
    private val ordersRepo = hasOrdersRepo.ordersRepo
    /**
     * Runs the order observation started in firstUpdate; cancelling it in onDispose stops the
     * collection along with the view.
     */
    private val scope = MainScope()

    /**
     * Snapshot state read inside getMetrics, so each write recomposes the card; null means no
     * margin impact row.
     */
    private val marginImpact = mutableStateOf<String?>(null)
    private val orderData = mutableStateOf<OrderData?>(null)

    init {
        view.setContent {
            AuroraTheme {
                val metrics = getMetrics()
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.End,
                ) {
                    // With no known metric, neither the caption nor the card is drawn, leaving the
                    // column empty.
                    if (metrics.isNotEmpty()) {
                        // The caption appears only when the order carries a label.
                        orderData.value?.label?.let {
                            Text(
                                text = stringResource(StringIds.order_caption, it),
                                color = colorResource(ColorIds.caption_text),
                                style = MaterialTheme.typography.caption,
                            )
                        }
                        Card(
                            modifier = Modifier.animateContentSize(),
                            backgroundColor = colorResource(ColorIds.card_background)
                        ) {
                            // Lays the metrics out in two rows, in the order getMetrics added
                            // them.
                            ItemGrid(
                                data = metrics,
                                rows = 2,
                            ) { metric ->
                                OrderMetricsItem(metric)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDispose() {
        scope.cancel()
    }

    override fun firstUpdate(model: OrderContext) {
        super.firstUpdate(model)
        (getStore().getState().get(ChartFeedKeys.ORDER_RESPONSE).value as OrderResponseTO?)?.let { response ->
            val order = resolveContextOrder(response, model)
            // Shows the order as found in the stored response before the repository emits; each
            // later emission from observeOrder overwrites it.
            orderData.value = order.toOrderData()
            scope.launch {
                ordersRepo.observeOrder(order.orderId).collect {
                    orderData.value = it
                }
            }
        }
        // Must be set before the next call, because onMarginDataUpdated only accepts data equal to
        // orderEntry. Both casts throw ClassCastException if orderState is not of these types.
        orderEntry = model.orderState as PriceOrder
        onMarginDataUpdated(model.orderState as MarginOrderData)
    }

    override fun onMarginDataUpdated(data: MarginOrderData?) {
        // Ignores null and margin data for any other entry, so only the order recorded in
        // firstUpdate changes the margin impact.
        if (data != null && data == orderEntry) {
            marginImpact.value = data.marginImpact
        }
    }

    private fun resolveContextOrder(orderResponse: OrderResponseTO, orderContext: OrderContext): OrderTO {
        return TradeHelperCore.getContextOrder(orderResponse, orderContext)
    }


    private fun getCurrency(accountKey: Int?): String {
        // Falls back to an empty currency when no account key is known or when the account or its
        // currency can't be found.
        if (accountKey == null) return ""
        return accountModelDataHolder.accounts?.findAccountById(accountKey)?.currency?.code ?: ""
    }


    @Composable
    private fun getMetrics(): List<OrderMetrics> {
        // Reading both states here subscribes the composition to them.
        val (marginImpact, orderData) = marginImpact.value to orderData.value


        val orderContext = dataHolder.orderContext
        // Only a market order type yields an account key; for any other type it stays null and the
        // currency is empty.
        val accountKey = (orderContext?.orderType as? MarketOrderType)?.accountKey?.accountId
        val currency = getCurrency(accountKey)

        val orderMetrics = buildList {
            orderData?.quantity?.let { quantity ->
                add(OrderMetrics.Quantity(quantity))
            }

            orderData?.type?.let { type ->
                add(OrderMetrics.Type(type))
            }

            marginImpact?.let {
                add(OrderMetrics.MarginImpact(it, currency))
            }

            // Turns the lastModified epoch millis into a local date-time in the device's default
            // zone, so the shown time follows that zone.
            val elo = orderData?.let {
                java.time.Instant.ofEpochMilli(it.lastModified)
                    .atZone(java.time.ZoneId.systemDefault())
                    .toLocalDateTime()
            }

            elo?.let {
                add(OrderMetrics.LastModified(it))
            }

            // Filled and remaining rows are added only together and only for a partly filled
            // order, always last in the list.
            if (orderData != null && orderData.isPartiallyFilled) {
                add(OrderMetrics.FilledSize(orderData.filledSize))
                add(OrderMetrics.RemainingSize(orderData.remainingSize))
            }

        }

        return orderMetrics
    }

    private val OrderData.isPartiallyFilled: Boolean
        get() {
            val filled = filledSize.abs()
            val remaining = remainingSize.abs()

            // Compares absolute values, so the sign doesn't matter: filled -2 with remaining 3
            // counts as partial, while filled 5 with remaining 0 does not.
            return filled > DecimalNumber.zero && remaining > DecimalNumber.zero
        }

    companion object

    /**
     * Entry whose margin updates this card shows; null until firstUpdate sets it.
     */
    private var orderEntry: PriceOrder? = null
}
