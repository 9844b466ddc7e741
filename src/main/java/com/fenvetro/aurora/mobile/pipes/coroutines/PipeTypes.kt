package com.fenvetro.aurora.mobile.pipes.coroutines

import com.fenvetro.aurora.mobile.pipes.errors.PipeException
import io.reactivex.disposables.Disposable

/**
 * A stream of values from the server connection (a feed). Each subscriber gets its own
 * subscription, which it ends with the Disposable handed to onSubscribe.
 */
interface Pipe<out T> {
    fun subscribe(listener: Listener<T>)

    interface Listener<in T> {
        fun onSubscribe(d: Disposable)

        fun onNext(t: T)

        fun onComplete()

        fun onError(e: PipeException)
    }
}
