/*
 * Builds the screen state for an OCO order's details view by merging four streams: the order list,
 * the account, the selected order and the base class's action stream. An active action passes
 * through unchanged. Any other emission becomes a details state built from the order, its sibling
 * in the same group, and rows for type, size, quantity and price. Building those rows also records
 * the order that modify and cancel clicks act on, so clicks do nothing until a details state
 * exists. Each subscription to the screen state is bracketed by a selection and a deselection
 * analytics event.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco

import android.content.res.Resources
import app.core.DetailRow
import app.core.EventBus
import app.core.formatPips
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsExchange.OcoOrderDetailsTitleExchange
import io.reactivex.Observable
import app.core.OrderDeselectedEvent
import app.core.OrderOrderSelectedEvent
import app.core.OrderPerformer
import app.core.PipsTextFactory
import app.core.StringRes
import app.core.ValueFormatter
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.base.AbstractOrderDetailsExchange
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.base.OrderActionContainer
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.CardValue
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

/**
 * The list, account-list and account streams are kept in fields for the combined state, and the
 * title exchange receives the same list and order streams.
 */
internal class OcoOrderDetailsExchangeImpl(private val resources: Resources,
                                  observableOrderList: Observable<List<OrderTO>>,
                                  observableAccountList: Observable<List<AccountTO>>,
                                  accountObservable: Observable<AccountTO>,
                                  ocoOrderCancelPerformer: OrderPerformer<OrderCancelRequest, OrderCancelResponse>,
                                  onModifyOrder: (OrderTO) -> Unit,
                                  closeOrderDetail: () -> Unit,
                                  orderObservable: Observable<OrderTO>,
                                  miniChartData: Observable<*>)
    : AbstractOrderDetailsExchange(orderObservable, resources, miniChartData, onModifyOrder, ocoOrderCancelPerformer, closeOrderDetail), OcoOrderDetailsExchange {
    /**
     * Set only in buildDetailRows, so it stays null, and clicks are skipped, until the first
     * details state is built; it is left unchanged while an active action passes through.
     */
    private var currentOrder: OrderTO? = null
    /**
     * A non-null value means the selection event was already sent for this subscription, so later
     * order emissions don't send it again.
     */
    private var pendingOrderKey: Pair<String, String>? = null
    override val titleExchange: OcoOrderDetailsTitleExchange = OcoOrderDetailsTitleExchangeImpl(observableOrderList, observableAccountList, orderObservable, resources)
    private val orderList: Observable<List<OrderTO>> = observableOrderList
    private val accountList: Observable<List<AccountTO>> = observableAccountList
    private val account: Observable<AccountTO> = accountObservable

    override fun observeScreenState(): Observable<OrderActionContainer.OrderAction> {
        // Only the first order after a reset sends the event: two emissions, of the same order or
        // of different ones, send a single event.
        val order = orderObservable().doOnNext { order ->
            if (pendingOrderKey == null) {
                pendingOrderKey = order.getInstrument().getSymbol() to order.getOrderId()
                EventBus.analytics().trackEvent(OrderOrderSelectedEvent(order.getInstrument().getSymbol(), order.getOrderId()))
            }
        }.doOnDispose {
            // Disposing the combined stream disposes this one too, which sends the deselection
            // event and clears the key so the next subscription reports the selection again.
            resetPendingOrder()
        }
        // combineLatest emits nothing until each of the four sources has emitted once, then
        // recomputes whenever any of them emits.
        return Observable.combineLatest(orderList, account, order, orderActionObservable()) { orderList: List<OrderTO>, account: AccountTO, order: OrderTO, ocoOrder: OrderActionContainer.OrderAction ->
            resolveOcoAction(orderList, account, order, ocoOrder)
        }
    }

    private fun resetPendingOrder() {
        // If no order was ever seen, no deselection event is sent.
        pendingOrderKey?.let { (symbol, orderId) ->
            EventBus.analytics().trackEvent(OrderDeselectedEvent(symbol, orderId))
        }
        pendingOrderKey = null
    }


    /**
     * Exposes the base header states as the chart header exchange; each call creates a new wrapper
     * object.
     */
    override fun chart() = object : OcoOrderDetailsExchange.ChartHeaderExchange {
        override fun observeState() = headerStates()
    }

    override fun observeMessage() = messages()

    /**
     * Both click handlers act on the order from the latest built details and are ignored while
     * currentOrder is null.
     */
    override fun onModifyClick() {
        currentOrder?.run { modifyOrder(this) }
    }

    override fun onCancelClick() {
        currentOrder?.run { cancelOrder(this) }
    }

    private fun resolveOcoAction(orderList: List<OrderTO>, account: AccountTO, order: OrderTO, ocoOrderAction: OrderActionContainer.OrderAction): OrderActionContainer.OrderAction {
        // An active action wins so that progress stays visible; an inactive one, or any other
        // action, falls back to a fresh details state.
        return when (ocoOrderAction) {
            is OrderActionContainer.OrderAction.ActiveOrderAction -> {
                if (ocoOrderAction.isActive())
                    ocoOrderAction
                else
                    buildOcoState(orderList, account, order)
            }
            else -> buildOcoState(orderList, account, order)
        }
    }

    /**Find the first order of the same group as the given order, other than the given order itself*/
    fun findSiblingOrder(orderList: List<OrderTO>, orderId: String, parentId: String): OrderTO {
        // For order A in group G with the list [A, B(G), C(G)] this returns B; when no other
        // member exists it returns OrderTO.EMPTY, and the second label and ticker are built from
        // that.
        return orderList.find { order -> (order.getOrderId() != orderId) && (order.getOrderGroupId() == parentId) }
                ?: OrderTO.EMPTY
    }

    /**
     * The first label and ticker come from the given order and the second from its sibling; the
     * title is the order's side name, and the cancel and modify buttons follow isCancelable.
     */
    fun buildOcoState(orderList: List<OrderTO>, account: AccountTO, order: OrderTO): OrderActionContainer.OrderAction.OrderActionDetails {
        val orderId = order.getOrderId()
        val orderParentId = order.getOrderGroupId()
        val ocoOrder = findSiblingOrder(orderList, orderId, orderParentId)
        val firstOrderLabel = resources.getString(StringRes.orderLabelFormat, order.getOrderCode())
        val secondOrderLabel = resources.getString(StringRes.orderLabelFormat, ocoOrder.getOrderCode())
        val firstOrderTicker = order.getType().name()
        val secondOrderTicker = ocoOrder.getType().name()
        val info = OcoOrderDetailsExchange.OcoOrderInfo(firstOrderLabel, secondOrderLabel, firstOrderTicker, secondOrderTicker)
        val isCancelable = order.isCancelable()
        val title = order.getSide().name()
        val rows = buildDetailRows(account, order)
        return OrderActionContainer.OrderAction.OrderActionDetails(isCancelable, title, info, rows)
    }


    fun buildDetailRows(account: AccountTO, order: OrderTO): List<DetailRow> {
        // Side effect: this records the order that onModifyClick and onCancelClick use.
        currentOrder = order
        val rows = ArrayList<DetailRow>()
        // Type
        rows.add(DetailRow(resources.getString(StringRes.orderTypeLabel), CardValue.TextValue(resources.getString(StringRes.ocoOrderType))))
        // Size
        if (account.getStakeType() != StakeTypeEnum.SPREAD_BET) {
            // The size row appears only for accounts that are not spread bet, so spread bet
            // accounts get three rows and other accounts four.
            rows.add(DetailRow(resources.getString(StringRes.sizeLabel),
                    CardValue.TextValue(ValueFormatter.formatSize(order.getQuantity(), account.getCurrency().getCode(), order.getInstrument()))))
        }
        // Quantity
        if (account.getStakeType() == StakeTypeEnum.SPREAD_BET) {
            // The spread bet quantity label includes the account's currency code.
            rows.add(DetailRow(resources.getString(StringRes.spreadBetQuantityLabel, account.getCurrency().getCode()),
                    CardValue.TextValue(ValueFormatter.formatSpreadBetQuantity(order.getQuantity()))))
        } else {
            rows.add(DetailRow(resources.getString(StringRes.quantityLabel),
                    CardValue.TextValue(ValueFormatter.formatQuantity(order.getQuantity(), account.getCurrency().getCode(), order.getInstrument()))))
        }
        // Price is always the last row and is shown as pips text.
        rows.add(DetailRow(resources.getString(StringRes.priceLabel),
                CardValue.PipsValue(PipsTextFactory.create(formatPips(order.getPrice())))))
        // Returns a read-only copy of the built list.
        return rows.toList()
    }
}
