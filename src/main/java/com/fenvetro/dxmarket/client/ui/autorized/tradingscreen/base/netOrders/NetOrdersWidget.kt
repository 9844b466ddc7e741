/*
 * Lists one instrument's working orders for the selected account as rows, each with a cancel
 * action. The exchange implementation keeps the orders whose symbol matches and then those of the
 * selected account's id. The widget subscribes in onStart, and each emission rebuilds every row
 * through bindRows. A tap on a row or on its action goes back to the exchange's callbacks.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders

import android.widget.TextView
import app.core.SelectedAccountModel
import app.core.BaseFragment
import app.core.DecimalUtils
import app.core.OrderItem
import app.core.R
import com.fenvetro.dxmarket.client.extensions.filterPresent
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions.TradingRow
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions.bindRows
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** The instrument's working orders of the selected account on the trading screen: details and cancel. */
interface NetOrdersWidgetExchange {
    val state: Observable<List<OrderItem>>

    fun onOrderClick(order: OrderItem)

    fun onCancelClick(order: OrderItem)
}

class NetOrdersWidgetExchangeImpl(
    orders: Observable<List<OrderItem>>,
    accountModel: SelectedAccountModel,
    private val instrumentSymbol: String,
    private val openOrderDetails: (OrderItem) -> Unit,
    private val cancelOrder: (OrderItem) -> Unit
) : NetOrdersWidgetExchange {

    /**
     * combineLatest emits only after both streams have emitted. After that, a change of account
     * filters the last order list again without waiting for new orders.
     */
    override val state: Observable<List<OrderItem>> = Observable.combineLatest(
        orders.map { all -> all.filter { it.order().symbol() == instrumentSymbol } },
        accountModel.observeSelectedAccount().filterPresent().map { it.key.id }
    ) { all, accountId -> all.filter { it.orderTO.accountKey.id == accountId } }

    override fun onOrderClick(order: OrderItem) = openOrderDetails(order)

    override fun onCancelClick(order: OrderItem) = cancelOrder(order)
}

class NetOrdersWidget(private val exchange: NetOrdersWidgetExchange) : BaseFragment(R.layout.widget_trading_rows) {
    override fun onStart() {
        super.onStart()
        exchange.state.observeOn(AndroidSchedulers.mainThread()).subscribe { orders ->
            requireView().findViewById<TextView>(R.id.tradingRowsTitle)!!.text = getString(R.string.ordersTab)
            bindRows(requireView(), R.string.cancel, orders.map { order ->
                val to = order.orderTO
                TradingRow(
                    "${to.side} ${to.type} ${DecimalUtils.formatOrDash(DecimalUtils.fromLong(to.quantity))} @ ${DecimalUtils.formatOrDash(DecimalUtils.fromLong(to.price))}",
                    { exchange.onOrderClick(order) },
                    { exchange.onCancelClick(order) }
                )
            })
        }.disposeOnStop(viewLifecycleOwner.lifecycle)
    }
}
