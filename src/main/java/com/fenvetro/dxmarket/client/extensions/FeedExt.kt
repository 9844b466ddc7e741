/*
 * Wraps Feed and OrderPerformer callbacks as RxJava streams. The Feed variants take a supplier, so
 * the feed is fetched on each subscription. Performers emit Pending and then one result before
 * completing. The Single form succeeds with either a Response or a Lost value.
 */
package com.fenvetro.dxmarket.client.extensions

import app.core.Feed
import app.core.OrderPerformer
import io.reactivex.Observable
import io.reactivex.Single

fun Feed<*>.asDataObservable(): Observable<Any> = { this }.asDataObservable()

fun (() -> Feed<*>).asDataObservable(): Observable<Any> =
    asObservable()
        .filter { it is FeedResult.Data }
        .map {
            // Repeats the type check so the item is smart-cast to Data before value is read.
            if (it !is FeedResult.Data) error("Unexpectable feed response")
            it.value
        }

fun Feed<*>.asObservable(): Observable<FeedResult> = { this }.asObservable()

fun (() -> Feed<*>).asObservable(): Observable<FeedResult> {
    return Observable.create { emitter ->
        val feed = invoke()
        val listener = FeedListener(emitter)
        feed.addListener(listener)
        // A feed with no data yet emits Empty first; a feed that already holds data emits nothing
        // until its listener fires.
        if (feed.data == null) {
            emitter.onNext(FeedResult.Empty())
        }
        // Unsubscribing removes the listener from the feed.
        emitter.setCancellable { feed.removeListener(listener) }
    }
}

fun <Req, Resp> OrderPerformer<Req, Resp>.performAsObservable(order: Req): Observable<PerformResult<Resp>> {
    return Observable.create { emitter ->
        emitter.onNext(PerformResult.Pending())
        perform(order, PerformObserver<Resp>(emitter))
    }
}

fun <Req, Resp> OrderPerformer<Req, Resp>.performAsSingle(order: Req): Single<RequestResult<Resp>> {
    return Single.create { emitter ->
        perform(order, SingleObserver<Resp>(emitter))
    }
}

fun supplierToObservable(feed: () -> Feed<*>): Observable<FeedResult> = feed.asObservable()

fun supplierToDataObservable(feed: () -> Feed<*>): Observable<Any> = feed.asDataObservable()
