package com.fenvetro.dxmarket.client.ui.autorized.base.order.details

import android.content.res.Resources
import app.core.ChartFeedKeys
import app.core.DxMarketAppComponent
import app.core.FeedRequest
import app.core.HasClient
import app.core.HasContext
import app.core.HasSelectedAccountModel
import app.core.OrderEditorDataHolder
import app.core.OrderPerformer
import app.core.TradeHelper
import app.core.TradeHelperImpl
import app.core.readCashType
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.transport.chart.MiniChartData
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsExchangeImpl
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelActionProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartProvider
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import com.fenvetro.pipestone.api.util.StringListTO
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Wires the single and OCO order details screens and the order editor for the order [orderId]:
 * the session's orders and accounts feeds, the instrument's mini chart, and the cancel action.
 */
internal class OrderDetailsFlowScope(
    private val initialData: InitialData,
    private val orderId: String,
    private val symbol: String,
    private val closeFlow: () -> Unit,
    private val openModifyOrderScreen: (OrderTO) -> Unit,
    private val resources: Resources,
) : HasClient by initialData.hasClient,
    HasContext by initialData.hasContext {

    /** The session's orders, again on every update of the orders feed. */
    private val orders: Observable<List<OrderTO>> =
        feeds().getFeed<Any>(ChartFeedKeys.ORDER_RESPONSE).asDataObservable()
            .ofType(OrderResponseTO::class.java)
            .map { it.orders.toList() }
            .observeOn(AndroidSchedulers.mainThread())
            .replay(1).refCount()

    private val accounts: Observable<List<AccountTO>> =
        feeds().getFeed<Any>(ChartFeedKeys.ACCOUNTS).asDataObservable()
            .ofType(AccountsResponseTO::class.java)
            .map { it.accounts.toList() }
            .observeOn(AndroidSchedulers.mainThread())

    /** The shown order while it is in the list; nothing once it is gone (filled or cancelled). */
    val orderModel = OrderModel(orders.concatMapIterable { list -> list.filter { it.orderId == orderId } })

    private val orderAccount: Observable<AccountTO> =
        Observable.combineLatest(orderModel.updates, accounts) { order: OrderTO, list: List<AccountTO> ->
            list.filter { it.key.id == order.accountKey.id }
        }.concatMapIterable { it }

    private val miniChart: Observable<MiniChartData> = run {
        // A feed of its own, so that the session's shared mini chart feed keeps its request.
        val feed = feeds().getFeed<Any>(FeedRequest(MiniChartProvider.INSTANCE, "mini_chart_order_$symbol"))
        feed.asDataObservable()
            .ofType(MiniChartResponseTO::class.java)
            .concatMapIterable { response ->
                response.miniCharts.filter { it.quote.instrument.symbol == symbol }
                    .map { MiniChartData(it.quote, it.chart.deOptimize()) }
            }
            .doOnSubscribe { feed.setRequest(MiniChartRequestTO(StringListTO(listOf(symbol)))) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private val cancelPerformer: OrderPerformer<OrderCancelRequest, OrderCancelResponse>
        get() = feeds().getPerformer(OrderCancelActionProvider.INSTANCE)

    val singleOrderDetailsModel by lazy(LazyThreadSafetyMode.NONE) {
        SingleOrderDetailsExchangeImpl(
            resources, orderAccount, orderModel.updates, miniChart, cancelPerformer, openModifyOrderScreen, closeFlow
        )
    }

    val ocoOrderDetailsModel by lazy(LazyThreadSafetyMode.NONE) {
        OcoOrderDetailsExchangeImpl(
            resources, orders, accounts, orderAccount, cancelPerformer, openModifyOrderScreen, closeFlow,
            orderModel.updates, miniChart
        )
    }

    val editOrderModel: OrderEditorDataHolder by lazy(LazyThreadSafetyMode.NONE) {
        OrderEditorDataHolder(context() as DxMarketAppComponent)
    }

    /** The accounts for the editor; its cash type is the selected account's. */
    val account: AccountModelDataHolder by lazy(LazyThreadSafetyMode.NONE) {
        AccountModelDataHolder(context() as DxMarketAppComponent).also { holder ->
            // The model's cached cash type (from the Portfolio nothing has observed it yet), else the account list's.
            holder.cashTypeSource = { initialData.hasSelectedAccountModel.accountProvider().readCashType() }
        }
    }

    val editOrderParams: TradeHelper by lazy(LazyThreadSafetyMode.NONE) { TradeHelperImpl() }

    /** The order's updates, without repeats of the same state. */
    class OrderModel(updates: Observable<OrderTO>) {
        val updates: Observable<OrderTO> = updates.distinctUntilChanged()
    }

    data class InitialData(
        val hasClient: HasClient,
        val hasContext: HasContext,
        val hasSelectedAccountModel: HasSelectedAccountModel,
    )
}
