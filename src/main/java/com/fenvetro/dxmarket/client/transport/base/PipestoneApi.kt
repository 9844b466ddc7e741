package com.fenvetro.dxmarket.client.transport.base

import com.fenvetro.dxmarket.client.extensions.combineLatestWith
import com.fenvetro.dxmarket.client.extensions.wrapToObservable
import com.fenvetro.dxmarket.client.util.RequestException
import com.fenvetro.pipestone.api.util.ErrorTO
import app.core.Feed
import app.core.FeedItem
import app.core.FeedRequest
import app.core.FeedType
import app.core.HasFeeds
import app.core.OrderEditorListener2
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import io.reactivex.ObservableSource
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * The base class for Pipestone API implementations.
 */
internal abstract class PipestoneApi(
    val client: HasFeeds
) {

    /**
     * Creates an observable for a specific Pipestone [feedType], pushing the items of [requests] into the feed.
     */
    open fun <T : FeedItem> createFeedObservable(
        feedType: FeedType,
        requests: ObservableSource<out FeedItem>
    ): Observable<T> {
        // Holds the currently open feed for the request side. It is null before subscription and
        // after disposal, so requests arriving then are dropped.
        val feedRef = Ref.ObjectRef<Feed<T>?>()
        return Observable.create<T> { feedEmitter ->
                val feed = client.getFeed<T>(FeedRequest(feedType, feedId(feedType)))
                feedRef.element = feed
                val listener = this.Listener(feedType, feed, feedEmitter)
                feed.addListener(listener)
                // On disposal the listener is removed before the feed is closed, and the ref is
                // cleared so later requests are not pushed into a closed feed.
                feedEmitter.setCancellable {
                    feed.removeListener(listener)
                    feed.close()
                    feedRef.element = null
                }
            }.combineLatestWith(
            requests.wrapToObservable().doOnNext {
                feedRef.element?.push(it)
            }
        ).map { it.first }
    }

    /**
     * Returns a new random identifier for the feed.
     */
    fun feedId(feedType: FeedType): String =
        "${feedType::class.java.simpleName}_${Random.nextInt()}"

    /**
     * A custom feed listener implementation.
     */
    inner class Listener<T : FeedItem>(
        feedType: FeedType,
        private val feed: Feed<T>,
        private val emitter: ObservableEmitter<T>
    ) : OrderEditorListener2.OrderEditorListenerAdapter() {

        /**
         * This calls feedId again, so it gets a new random suffix and differs from the id used in
         * the FeedRequest.
         */
        val feedId: String = this@PipestoneApi.feedId(feedType)

        // Fails the stream when an error is given, otherwise completes it.
        override fun onOrderFailed(feed: Feed<*>?, reason: ErrorTO?) {
            reason?.let {
                emitter.onError(RequestException(it))
            } ?: emitter.onComplete()
        }

        // Emits the latest item of the feed, if there is one.
        override fun onOrderCancelled(feed: Feed<*>?) {
            try {
                this.feed.latest()
                    ?.let {
                        emitter.onNext(it)
                    }
            } catch (e: RuntimeException) {
                // A RuntimeException from latest() becomes a stream error instead of escaping the
                // callback.
                emitter.onError(e)
            }
        }

    }

    companion object

}
