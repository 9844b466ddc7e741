/*
 * Builds the single order details screen's streams on top of AbstractOrderDetailsExchange, which
 * supplies the order stream, the header, the cancel action's state and the messages. orderActions
 * combines the order, its account and that action state into what the screen shows, and it records
 * the latest order. The trade and execute clicks act on that recorded order. The blocks and
 * protection panels come from the order stream, in the blocks' case together with the account.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single

import android.content.res.Resources
import app.core.CardItem
import app.core.OptionalValue
import app.core.OrderPerformer
import app.core.PipsTextFactory
import app.core.ProtectionValue
import app.core.SingleOrderDetailsExchange
import app.core.StringRes
import app.core.ValueFormatter
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.base.AbstractOrderDetailsExchange
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.base.OrderActionContainer
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.CardValue
import com.fenvetro.dxmarket.client.ui.common.multiBlock.MultiBlockContent
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Observable

/**
 * The single order details screen: the order's card, its blocks (quantity, price, side) and its
 * protection; trade modifies the order and execute cancels it, both only while it is cancelable.
 */
internal class SingleOrderDetailsExchangeImpl(
    private val resources: Resources,
    private val accountObservable: Observable<AccountTO>,
    orderObservable: Observable<OrderTO>,
    miniChartData: Observable<*>,
    cancelPerformer: OrderPerformer<OrderCancelRequest, OrderCancelResponse>,
    onModifyOrder: (OrderTO) -> Unit,
    closeOrderDetail: () -> Unit,
) : AbstractOrderDetailsExchange(orderObservable, resources, miniChartData, onModifyOrder, cancelPerformer, closeOrderDetail),
    SingleOrderDetailsExchange {

    /**
     * Written only inside orderActions. It stays null until that combineLatest has seen an order,
     * an account and an action, so clicks before then are ignored.
     */
    private var currentOrder: OrderTO? = null

    override fun chartHeader() = object : SingleOrderDetailsExchange.ChartHeader {
        override fun headerStates() = this@SingleOrderDetailsExchangeImpl.headerStates()
    }

    /**
     * combineLatest emits only once all three sources have emitted, then again whenever any one of
     * them changes.
     */
    override fun orderActions(): Observable<OrderActionContainer.OrderAction> =
        Observable.combineLatest(orderObservable(), accountObservable, orderActionObservable()) { order: OrderTO, account: AccountTO, action: OrderActionContainer.OrderAction ->
            currentOrder = order
            // While an action is active the screen shows only that action. Otherwise it shows the
            // card rows, with the buttons visible only if the order is cancelable. An
            // ActiveOrderAction whose isActive is false falls through to the card.
            if (action is OrderActionContainer.OrderAction.ActiveOrderAction && action.isActive()) action
            else OrderActionContainer.OrderAction.OrderActionEmpty(order.isCancelable, rows(order, account))
        }

    /**
     * Four rows: type, size and price, then one labelled with the expiration's name that shows the
     * creation time.
     */
    private fun rows(order: OrderTO, account: AccountTO): List<CardItem> = listOf(
        CardItem(resources.getString(StringRes.orderTypeLabel), CardValue.TextValue(order.type.name())),
        CardItem(resources.getString(StringRes.sizeLabel),
            CardValue.TextValue(ValueFormatter.formatSize(order.quantity, account.currency.code, order.instrument))),
        CardItem(resources.getString(StringRes.priceLabel),
            CardValue.PipsValue(PipsTextFactory.create(order.price, order.instrument.precision, PipsText.PipStyle.PreStyle))),
        CardItem(order.expirationEnum.name(), CardValue.TextValue(formatTime(order.creationTime))),
    )

    override fun detailsBlocks() = object : SingleOrderDetailsExchange.DetailsBlocks {
        override val state: Observable<MultiBlockContent> =
            Observable.combineLatest(orderObservable(), accountObservable) { order: OrderTO, account: AccountTO ->
                MultiBlockContent(
                    resources.getString(StringRes.quantityLabel),
                    ValueFormatter.formatQuantity(order.quantity, account.currency.code, order.instrument),
                    resources.getString(StringRes.priceLabel),
                    PipsTextFactory.create(order.price, order.instrument.precision, PipsText.PipStyle.PreStyle),
                    resources.getString(StringRes.orderTypeLabel),
                    order.side.name(),
                )
            }
    }

    /** The stop loss of the order, else its take profit; empty while it has neither, which hides it. */
    override fun protection() = object : SingleOrderDetailsExchange.Protection {
        // The stop loss is used when its price is non-zero; the take profit is used only when the
        // stop loss price is zero.
        override fun protectionStates(): Observable<OptionalValue<ProtectionValue>> = orderObservable()
            .map { order ->
                val protection = if (Decimal.signum(order.stopLoss.price) != 0) order.stopLoss else order.takeProfit
                // When both prices are zero there is no protection, and the empty OptionalValue
                // hides the view.
                if (Decimal.signum(protection.price) == 0) return@map OptionalValue<ProtectionValue>(null)
                // Points are the protection price minus the order price, rounded half up to the
                // instrument's precision. For example, with price 1.1000, stop loss 1.0950 and
                // precision 4: 1.0950 − 1.1000 = −0.0050, shown as -0.0050.
                val points = Decimal.toDouble(protection.price) - Decimal.toDouble(order.price)
                OptionalValue(ProtectionValue(
                    PipsTextFactory.create(protection.price, order.instrument.precision, PipsText.PipStyle.PreStyle),
                    java.math.BigDecimal.valueOf(points).setScale(order.instrument.precision, java.math.RoundingMode.HALF_UP).toPlainString()
                ))
            }
    }

    override fun errorMessages() = messages()

    /**
     * Opens the editor for the last order orderActions saw, or does nothing if there is none yet.
     */
    override fun onTradeClick() {
        currentOrder?.let { modifyOrder(it) }
    }

    /**
     * Cancels that same recorded order through the base class's cancel action.
     */
    override fun onExecuteClick() {
        currentOrder?.let { cancelOrder(it) }
    }
}
