/*
 * Turns a DuplexPipe into a cold Flow: each collection subscribes a listener to the pipe's
 * responses and, concurrently, forwards every item of the request Flow through send. Responses,
 * completion and errors all feed one callbackFlow channel.
 */
package com.fenvetro.aurora.mobile.pipes.coroutines

import io.reactivex.disposables.Disposable
import app.core.DuplexPipe
import com.fenvetro.aurora.mobile.pipes.coroutines.Pipe
import com.fenvetro.aurora.mobile.pipes.errors.PipeException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.onClosed
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

public fun <Req, T> DuplexPipe<Req, T>.toDuplexFlow(requests: Flow<Req>): Flow<T> {
    return callbackFlow {
        var disposable: Disposable? = null
        val self = this@toDuplexFlow

        self.subscribe(object : Pipe.Listener<T> {
            override fun onComplete() {
                close()
            }

            override fun onNext(t: T) {
                // trySendBlocking blocks the pipe's callback thread while the channel buffer is
                // full, rather than dropping responses.
                trySendBlocking(t).onClosed { throw it!! }
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onError(e: PipeException) {
                close(e)
            }
        })

        // Requests are forwarded only after the listener is subscribed, from a child coroutine of
        // the flow's scope.
        val reqJob = launch {
            requests.collect {
                self.send(it)
            }
        }

        // Closing the channel or cancelling the collector disposes the subscription and stops
        // forwarding requests.
        awaitClose {
            disposable?.dispose()
            reqJob.cancel()
        }
    }
}

/**
 * Sends a single request, then emits every response until the pipe completes or fails.
 */
public fun <Req, T> DuplexPipe<Req, T>.requestFlow(request: Req): Flow<T> {
    return toDuplexFlow(flowOf(request))
}

@JvmName("toDuplexFlowOf")
public fun <Req, T> toDuplexFlow(pipe: DuplexPipe<Req, T>, requests: Flow<Req>): Flow<T> = pipe.toDuplexFlow(requests)
