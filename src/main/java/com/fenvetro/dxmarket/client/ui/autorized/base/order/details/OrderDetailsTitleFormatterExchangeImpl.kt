/*
 * Builds the title block of an order's details screen from the latest account and order values,
 * recomputing it whenever either source emits. The order's decimal value is shown twice: once as a
 * formatted number and once as a sign-dependent label, both tinted by the same sign-based colour
 * rule. The title also carries the price with the instrument's precision and the order type name,
 * each paired with a label string. The account value is required for an emission but never read.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details

import android.content.res.Resources
import app.core.AppString
import app.core.DecimalUtils
import io.reactivex.Observable
import app.core.OrderDetailsTitleFormatter
import app.core.PipsTextFactory
import app.core.R
import app.core.TextValue
import app.core.TitleContent
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.orders.OrderDecimalAccessor
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import java.math.BigDecimal

class OrderDetailsTitleFormatterExchangeImpl(
    accountObservable: Observable<AccountTO>,
    orderObservable: Observable<OrderTO>,
    private val resources: Resources
) : OrderDetailsTitleFormatter {
    /**
     * combineLatest emits nothing until both the account and the order have emitted once, then
     * emits again on every later value from either source.
     */
    override val state: Observable<TitleContent> =
        Observable.combineLatest(accountObservable, orderObservable) { _account: AccountTO, order: OrderTO ->
            val decimalAccessor = OrderDecimalAccessor.forOrder(order)
            // The arguments run in this order: value text, signed label, price pips text, price
            // label, type text and type label.
            TitleContent(
                formatValue(decimalAccessor.value()),
                formatSignedText(decimalAccessor.value()),
                PipsTextFactory.create(
                    order.price,
                    order.instrument.precision,
                    PipsText.PipStyle.FloatingStyle
                ),
                resources.getString(AppString.order_details_price_label),
                TextValue.Builder().textWithStyle(order.type.name()).build(),
                resources.getString(AppString.order_details_type_label)
            )
        }

    /**
     * Formats the value with DecimalUtils.formatOrDash, swaps each "-" for the app's minus-sign
     * string, and colours the text by the value's sign.
     */
    private fun formatValue(value: ClientDecimal): TextValue {
        return TextValue.Builder().text(DecimalUtils.formatOrDash(value).replaceMinus(), colorRes(value))
            .build()
    }

    /**
     * Picks one of three labels from the value's sign and colours it with colorRes, so the label
     * and the number always share a colour.
     */
    private fun formatSignedText(value: ClientDecimal): TextValue {
        val comparison = value.compareTo(DecimalNumber(BigDecimal.ZERO))
        val resId = when {
            comparison == 0 -> AppString.order_details_value_zero
            comparison > 0 -> AppString.order_details_value_positive
            else -> AppString.order_details_value_negative
        }
        return TextValue.Builder().resource(resId, colorRes(value)).build()
    }

    /**
     * Maps the sign to a colour: for example -2.5 compares below zero and gets colorOnErrorAlt, 3
     * gets colorPositiveAlt, and 0 gets colorPrimaryAlt.
     */
    private fun colorRes(value: ClientDecimal): Int {
        val comparison = value.compareTo(DecimalNumber(BigDecimal.ZERO))
        return when {
            comparison == 0 -> R.color.colorPrimaryAlt
            comparison > 0 -> R.color.colorPositiveAlt
            else -> R.color.colorOnErrorAlt
        }
    }

    /**
     * Replaces every hyphen in the string, not just a leading one.
     */
    private fun String.replaceMinus(): String {
        return this.replace("-", resources.getString(AppString.minus_sign))
    }
}
