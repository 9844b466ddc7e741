package com.fenvetro.aurora.mobile.pipes.coroutines

import app.core.Disposable
import app.core.DuplexPipe
import com.fenvetro.aurora.mobile.pipes.coroutines.Pipe
import com.fenvetro.aurora.mobile.pipes.errors.PipeException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.callbackFlow
import kotlinx.coroutines.channels.onClosed
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

public fun DuplexPipe.toFlow(requests: Flow<Any>): Flow<Any> {
    return callbackFlow {
        var disposable: Disposable? = null
        val self = this@toFlow

        self.subscribe(object : Pipe.Listener {
            override fun onComplete() {
                close()
            }

            override fun onNext(t: Any) {
                // Blocks the pipe's callback thread while the channel buffer is full, so no
                // response is dropped.
                trySendBlocking(t).onClosed { throw it!! }
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onError(e: PipeException) {
                close(e)
            }
        })

        // Requests go out only after the listener is subscribed, so responses to them reach the
        // flow.
        val reqJob = launch {
            requests.collect {
                self.send(it)
            }
        }

        // Runs on completion, error or collector cancellation: releases the subscription and stops
        // forwarding requests.
        awaitClose {
            disposable?.dispose()
            reqJob.cancel()
        }
    }
}

/**
 * Sends one request and emits every response until the pipe completes.
 */
public fun DuplexPipe.requestFlow(request: Any): Flow<Any> {
    return toFlow(flowOf(request))
}
