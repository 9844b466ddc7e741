/*
 * Sends a close-position request through the order editor performer and reports its progress as
 * PositionNetState values, turning server errors into readable messages.
 */
package com.fenvetro.dxmarket.client.transport.ordereditor

import app.core.ErrorStringSource
import app.core.HasFeeds
import app.core.Stream
import app.core.StringRes
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.extensions.PerformResult as FeedResult
import com.fenvetro.dxmarket.client.extensions.performAsObservable
import com.fenvetro.dxmarket.client.transport.ordereditor.PositionNetHeaderExchange.PositionNetState
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.pipestone.api.util.ErrorTO

class PipestoneOrderEditorActions(
    private val client: HasFeeds,
    private val errorStringProvider: ErrorStringSource
) : OrderEditorActions {

    /**
     * A pending result maps to Empty, and a ready response with ErrorTO.EMPTY maps to Success. A
     * ready response with any other error becomes Loaded with the text from errorStringProvider,
     * and a failed request becomes Loaded with the generic request_failed string.
     */
    override fun closePosition(request: OrderEditorRequest): Stream<PositionNetState> =
        client.getPerformer<OrderEditorRequest, OrderEditorResponse>(OrderEditorRequestProvider.INSTANCE).performAsObservable(request).map {
            when (it) {
                is FeedResult.Pending -> PositionNetState.Empty
                is FeedResult.Ready -> when (it.response().error) {
                    ErrorTO.EMPTY -> PositionNetState.Success
                    else -> PositionNetState.Loaded(
                        StringContainer(errorStringProvider.messageFor(it.response().error))
                    )
                }
                is FeedResult.Failed -> PositionNetState.Loaded(StringContainer(StringRes.request_failed))
            }
        }
}
