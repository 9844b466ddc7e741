/*
 * Maps a perform callback onto an Observable emitter. Success emits Ready with the new order and
 * the response cast to Resp, and failure emits Failed. Both then complete, and both do nothing
 * once disposed.
 */
package com.fenvetro.dxmarket.client.extensions

import app.core.PerformCallback
import io.reactivex.ObservableEmitter

internal class PerformObserver<Resp>(private val emitter: ObservableEmitter<PerformResult<Resp>>) : PerformCallback {

    override fun onSuccess(newOrder: Any?, success: Any?) {
        if (!emitter.isDisposed) {
            @Suppress("UNCHECKED_CAST")
            emitter.onNext(PerformResult.Ready(newOrder, success as Resp))
            emitter.onComplete()
        }
    }

    override fun onFailure(errors: Any?) {
        if (!emitter.isDisposed) {
            emitter.onNext(PerformResult.Failed(errors))
            emitter.onComplete()
        }
    }
}
