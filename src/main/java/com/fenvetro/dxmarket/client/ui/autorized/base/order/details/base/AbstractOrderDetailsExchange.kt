/*
 * Base for the order details screens: it holds the chart header, a stream of action messages and
 * an action state, and it runs modify and cancel requests. The header is built lazily from the
 * order's instrument and the mini chart data. The action state starts with the flag false.
 * cancelOrder sets it to true while a request is in flight and sets it back to false if the cancel
 * is refused or fails. A successful or refused cancel closes the details view. A failed call only
 * posts a message and leaves the view open.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.base

import android.content.res.Resources
import app.core.AppString
import app.core.DateFormats
import app.core.ErrorMessages
import app.core.EventBus
import app.core.InstrumentConverters
import app.core.OrderCancelCallback
import app.core.OrderCancelClickEvent
import app.core.OrderModifyClickEvent
import app.core.OrderPerformer
import app.core.PublishSubject2
import app.core.perform
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeaderSource
import com.fenvetro.dxmarket.client.ui.autorized.base.HeaderSource
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.DetailsChartHeader
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.time.Instant
import java.time.ZoneId

internal abstract class AbstractOrderDetailsExchange(
    protected val orderObservable: Observable<OrderTO>,
    private val resources: Resources,
    private val miniChartData: Observable<*>,
    private val onModifyOrder: (OrderTO) -> Unit,
    private val orderCancelPerformer: OrderPerformer<OrderCancelRequest, OrderCancelResponse>,
    private val closeOrderDetail: () -> Unit
) : OrderActionContainer {

    /**
     * The header is created on first access and then reused, so every reader of header shares one
     * DetailsChartHeaderSource.
     */
    private val detailsChartHeader: HeaderSource by lazy {
        DetailsChartHeaderSource(
            orderObservable.map {
                InstrumentConverters.convert(it.instrument)
            },
            miniChartData
        )
    }

    override val header: HeaderSource
        get() = detailsChartHeader

    /**
     * A PublishSubject does not replay, so a subscriber sees only the messages sent after it
     * subscribes.
     */
    private val actionSubject = PublishSubject.create<Any>()
    override val actions: Observable<Any> = actionSubject

    /**
     * Starts with ActiveOrderAction(false), meaning no cancel is in progress.
     */
    protected val state = PublishSubject2.createDefault<OrderActionContainer.OrderAction>(
        OrderActionContainer.OrderAction.ActiveOrderAction(false)
    )

    protected fun orderObservable(): Observable<OrderTO> = orderObservable

    protected fun orderActionObservable(): Observable<OrderActionContainer.OrderAction> = state

    /** The header's data as the details screens show it. */
    protected fun headerStates(): Observable<DetailsChartHeader.HeaderData> =
        (header.header as Observable<*>).cast(DetailsChartHeader.HeaderData::class.java)

    /** The messages of the actions (a refused or failed cancel). */
    protected fun messages(): Observable<StringContainer> = actions.ofType(StringContainer::class.java)

    protected fun formatTime(millitime: Long): CharSequence {
        // Zero is treated as "no time" and shows the time_not_set string rather than the epoch
        // date.
        if (millitime == 0L) return resources.getString(AppString.time_not_set)

        // The device's default time zone is used, so the same millis can print differently on
        // devices set to different zones.
        val localDateTime = Instant.ofEpochMilli(millitime)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()

        return localDateTime.format(DateFormats.getDateTimeZone())
    }

    /**
     * The analytics event is tracked before control passes to the modify callback.
     */
    protected fun modifyOrder(orderTO: OrderTO) {
        EventBus.analytics().trackEvent(
            OrderModifyClickEvent(orderTO.instrument.symbol, orderTO.orderId)
        )
        onModifyOrder(orderTO)
    }

    protected fun cancelOrder(orderTO: OrderTO) {
        EventBus.analytics().trackEvent(
            OrderCancelClickEvent(orderTO.instrument.symbol, orderTO.orderId)
        )

        // The state turns active before the request is sent, so the screen can reflect the pending
        // cancel right away.
        state.onNext(
            OrderActionContainer.OrderAction.ActiveOrderAction(true)
        )

        val request = OrderCancelRequest().apply {
            setOrderId(orderTO.orderId)
        }

        orderCancelPerformer.perform(request, object : OrderCancelCallback {
            override fun handleResponse(request: OrderCancelRequest, response: OrderCancelResponse) {
                // On success only the screen closes. No message is emitted and the state is not
                // reset.
                if (response.error == ErrorTO.NO_ERROR) {
                    closeOrderDetail()
                } else {
                    // A refused cancel first posts the error message, then clears the active
                    // state, then closes the details view.
                    actionSubject.onNext(errorContainer(response.error))
                    state.onNext(
                        OrderActionContainer.OrderAction.ActiveOrderAction(false)
                    )
                    closeOrderDetail()
                }
            }

            // When the call itself fails, the message is posted and the state is cleared, but the
            // view stays open.
            override fun showCancelFailure(request: OrderCancelRequest) {
                actionSubject.onNext(StringContainer(AppString.order_cancel_failed))
                state.onNext(
                    OrderActionContainer.OrderAction.ActiveOrderAction(false)
                )
            }
        })
    }

    /**
     * Resolves a readable message for the error and inserts it into the order_cancel_error format
     * string.
     */
    fun errorContainer(error: ErrorTO): StringContainer {
        val message = ErrorMessages.getErrorMessage(resources, error)
        val formatted = resources.getString(AppString.order_cancel_error, message)
        return StringContainer(formatted)
    }
}
