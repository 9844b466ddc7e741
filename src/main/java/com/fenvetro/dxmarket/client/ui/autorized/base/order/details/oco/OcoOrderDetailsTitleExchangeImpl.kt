/*
 * Builds the two MultiBlockContent panels of an OCO pair from three streams: the shown order, the
 * session's order list and the account list. The left panel re-emits whenever the order or the
 * accounts change. The right panel also follows the order list to find the order's sibling. Both
 * panels go through content(), which looks up the order's account for its currency and formats
 * quantity, price and side.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco

import android.content.res.Resources
import app.core.PipsTextFactory
import app.core.StringRes
import app.core.ValueFormatter
import com.fenvetro.dxmarket.client.ui.common.multiBlock.MultiBlockContent
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import io.reactivex.Observable

/**
 * The blocks of an OCO pair: the shown order above (left panel), the other order of its group below
 * (right panel); each with its quantity, price and side.
 */
class OcoOrderDetailsTitleExchangeImpl(
    private val orderList: Observable<List<OrderTO>>,
    private val accountList: Observable<List<AccountTO>>,
    private val orderObservable: Observable<OrderTO>,
    private val resources: Resources,
) : OcoOrderDetailsExchange.OcoOrderDetailsTitleExchange {

    override fun getLeftPanel(): Observable<MultiBlockContent> =
        Observable.combineLatest(orderObservable, accountList) { order: OrderTO, accounts: List<AccountTO> ->
            content(order, accounts)
        }

    override fun getRightPanel(): Observable<MultiBlockContent> =
        Observable.combineLatest(orderObservable, orderList, accountList) { order: OrderTO, orders: List<OrderTO>, accounts: List<AccountTO> ->
            val sibling = orders.find { it.orderId != order.orderId && it.orderGroupId == order.orderGroupId } ?: OrderTO.EMPTY
            // When no other order shares the group id, OrderTO.EMPTY is formatted instead, so the
            // panel still emits.
            content(sibling, accounts)
        }

    private fun content(order: OrderTO, accounts: List<AccountTO>): MultiBlockContent {
        // If no account matches, the currency is an empty string rather than null.
        val currency = accounts.find { it.key.id == order.accountKey.id }?.currency?.code.orEmpty()
        return MultiBlockContent(
            resources.getString(StringRes.quantityLabel),
            ValueFormatter.formatQuantity(order.quantity, currency, order.instrument),
            resources.getString(StringRes.priceLabel),
            PipsTextFactory.create(order.price, order.instrument.precision, PipsText.PipStyle.PreStyle),
            resources.getString(StringRes.orderTypeLabel),
            order.side.name(),
        )
    }
}
