package com.fenvetro.dxmarket.client.extensions

import app.core.PerformCallback
import io.reactivex.ObservableEmitter

internal class PerformObserver(private val emitter: ObservableEmitter<Any>) : PerformCallback {

    /**
     * Each outcome emits one item then completes; failures arrive as items, never as errors.
     */
    override fun onSuccess(newOrder: Any?, success: Any?) {
        if (!emitter.isDisposed) {
            emitter.onNext(PositionNetHeaderExchange.FixedSizeModifier(newOrder, success))
            emitter.onComplete()
        }
    }

    override fun onFailure(errors: Any?) {
        if (!emitter.isDisposed) {
            emitter.onNext(PositionNetHeaderExchange.Failure(errors))
            emitter.onComplete()
        }
    }
}
