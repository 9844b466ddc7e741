/*
 * Adapts a PipeSender to RxJava: each request is passed to send, and responses come back through
 * the sender's listener subscription.
 */
package com.fenvetro.aurora.mobile.pipes.rx

import app.core.PipeSender
import app.core.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

fun PipeSender.toObservable(request: Any): Observable<Any> {
    return toObservable(Observable.just(request))
}

fun PipeSender.toObservable(requests: Observable<Any>): Observable<Any> {
    return Observable.create { emitter ->
        val disposable = CompositeDisposable()
        // The listener is registered before any request is sent, so a request sent at once on
        // subscribe already has a receiver for its responses.
        subscribe(ObserverBridge(emitter, disposable))
        requests.subscribe(this::send).addTo(disposable)
    }
}
