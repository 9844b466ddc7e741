/*
 * Bridges a callback-based Requester to a suspending call: the coroutine suspends until the
 * callback delivers one response or fails it with a PipeException.
 */
package com.fenvetro.aurora.mobile.pipes.coroutines

import io.reactivex.disposables.Disposable
import app.core.Requester
import com.fenvetro.aurora.mobile.pipes.errors.PipeException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend fun <Req, Resp> Requester<Req, Resp>.sendAndAwait(request: Req): Resp {
    return suspendCancellableCoroutine { cont ->
        send(request, object : Requester.Callback<Resp> {
            override fun onSubscribe(d: Disposable) {
                // Cancelling the waiting coroutine disposes the subscription handed over here;
                // this hook is registered only once onSubscribe has been called.
                cont.invokeOnCancellation {
                    d.dispose()
                }
            }

            override fun onError(e: PipeException) {
                cont.resumeWithException(e)
            }

            override fun onSuccess(resp: Resp) {
                cont.resume(resp)
            }
        })
    }
}
