/*
 * Turns order editor callbacks into FeedResult items: a cancelled order's feed data is emitted as
 * Data, a failure completes the stream, and submit and accept events are ignored.
 */
package com.fenvetro.dxmarket.client.extensions

import app.core.Feed
import app.core.OrderEditorListener2
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.ObservableEmitter

internal class FeedListener(
    private val emitter: ObservableEmitter<FeedResult>,
) : OrderEditorListener2 {

    override fun onOrderSubmitted(feed: Feed<*>?) {}

    override fun onOrderCancelled(feed: Feed<*>?) {
        feed?.data?.let { emitter.onNext(FeedResult.Data(it)) }
    }

    override fun onOrderAccepted(feed: Feed<*>?) {}

    override fun onOrderFailed(feed: Feed<*>?, error: ErrorTO?) {
        emitter.onComplete()
    }
}
