/*
 * Adapts a callback-based Pipe into a cold Flow: each collection subscribes a listener whose
 * events feed a callbackFlow channel. onComplete ends the flow normally, and onError fails it with
 * the PipeException.
 */
package com.fenvetro.aurora.mobile.pipes.coroutines

import io.reactivex.disposables.Disposable
import com.fenvetro.aurora.mobile.pipes.coroutines.Pipe
import com.fenvetro.aurora.mobile.pipes.errors.PipeException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.onClosed
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow

public fun <T> Pipe<T>.toFlow(): Flow<T> {
    return callbackFlow {
        var disposable : Disposable? = null
        val self = this@toFlow
        self.subscribe(object : Pipe.Listener<T> {
            override fun onComplete() {
                close()
            }

            override fun onNext(t: T) {
                // Blocks the pipe's callback thread while the channel buffer is full, so values
                // are held back rather than dropped.
                trySendBlocking(t).onClosed { throw it!! }
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onError(e: PipeException) {
                close(e)
            }
        })

        awaitClose {
            disposable?.dispose()
        }
    }
}
