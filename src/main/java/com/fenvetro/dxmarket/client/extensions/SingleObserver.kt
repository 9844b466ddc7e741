package com.fenvetro.dxmarket.client.extensions

import app.core.PerformCallback
import io.reactivex.SingleEmitter

internal class SingleObserver<Resp>(private val emitter: SingleEmitter<RequestResult<Resp>>) : PerformCallback {

    override fun onSuccess(newOrder: Any?, success: Any?) {
        @Suppress("UNCHECKED_CAST")
        if (!emitter.isDisposed) emitter.onSuccess(RequestResult.Response(success as Resp))
    }

    /**
     * Failure is delivered through onSuccess as a Lost value, so this Single never errors.
     */
    override fun onFailure(errors: Any?) {
        if (!emitter.isDisposed) emitter.onSuccess(RequestResult.Lost(errors))
    }
}
