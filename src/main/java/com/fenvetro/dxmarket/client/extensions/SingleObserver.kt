package com.fenvetro.dxmarket.client.extensions

import app.core.PerformCallback
import io.reactivex.SingleEmitter

internal class SingleObserver(private val emitter: SingleEmitter<Any>) : PerformCallback {

    override fun onSuccess(newOrder: Any?, success: Any?) {
        if (!emitter.isDisposed) emitter.onSuccess(PositionNetHeaderExchange.FixedSizeModifier(newOrder, success))
    }

    /**
     * Failure is delivered through onSuccess as a Failure value, so this Single never errors.
     */
    override fun onFailure(errors: Any?) {
        if (!emitter.isDisposed) emitter.onSuccess(PositionNetHeaderExchange.Failure(errors))
    }
}
