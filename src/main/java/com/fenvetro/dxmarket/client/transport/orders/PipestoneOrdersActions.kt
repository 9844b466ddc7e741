/*
 * Maps the outcome of a cancel request onto the OrdersActions contract, with the item's id as the
 * only input. Each call sends one request through the feed client's performer for the cancel
 * action, and each outcome ends in at most one message.
 */
package com.fenvetro.dxmarket.client.transport.orders

import app.core.ErrorStringSource
import app.core.HasFeeds
import app.core.OrderItem
import app.core.AppString
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.extensions.RequestResult
import com.fenvetro.dxmarket.client.extensions.performAsSingle
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelActionProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.Maybe

/** Cancels an order by its id through the order-cancel action. */
class PipestoneOrdersActions(
    private val client: HasFeeds,
    private val errorStringProvider: ErrorStringSource,
) : OrdersActions {

    /**
     * A Response is judged only by its error field. NO_ERROR completes empty, and any other
     * ErrorTO emits the text the error string source resolves for it. Every result that is not a
     * Response emits the generic cancel-failed string, so the caller receives it in the same form
     * as a refusal.
     */
    override fun closeOrder(order: OrderItem): Maybe<StringContainer> =
        client.getPerformer<OrderCancelRequest, OrderCancelResponse>(OrderCancelActionProvider.INSTANCE)
            .performAsSingle(OrderCancelRequest(order.id()))
            .flatMapMaybe { result ->
                when (result) {
                    is RequestResult.Response -> result.response.error.let { error ->
                        if (error == ErrorTO.NO_ERROR) Maybe.empty() else Maybe.just(StringContainer(errorStringProvider.resolve(error)))
                    }
                    // A lost or timed-out request leaves the order's fate unknown.
                    else -> Maybe.just(StringContainer(AppString.order_cancel_failed))
                }
            }
}
