package com.fenvetro.aurora.mobile.pipes

import app.core.DuplexPipe
import app.core.Feed
import app.core.FeedType
import app.core.OrderEditorListener2
import app.core.PerformCallback
import app.core.Requester
import com.fenvetro.aurora.mobile.pipes.coroutines.Pipe
import com.fenvetro.aurora.mobile.pipes.errors.PipeBrokenException
import com.fenvetro.aurora.mobile.pipes.errors.PipeErrorException
import com.fenvetro.aurora.mobile.pipes.errors.PipeException
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The server connection as login and the Api holders use it: actions as [Requester]s and feeds as
 * pipes.
 */
class PipesConnection(private val client: PipestoneClient) {

    /**
     * A requester for the actions of [provider]; an answer that [isSuccessful] refuses fails with
     * the error it carries.
     */
    fun <Resp> action(provider: FeedType, isSuccessful: (Resp) -> Boolean): Requester<Any?, Resp> =
        object : Requester<Any?, Resp> {
            override fun send(request: Any?, callback: Requester.Callback<Resp>) {
                val disposable = Disposables.empty()
                callback.onSubscribe(disposable)
                client.getPerformer<Any?, Resp>(provider).perform(request, object : PerformCallback {
                    @Suppress("UNCHECKED_CAST")
                    override fun onSuccess(request: Any?, response: Any?) {
                        if (disposable.isDisposed) return
                        val resp = response as Resp
                        if (isSuccessful(resp)) callback.onSuccess(resp)
                        else callback.onError(PipeErrorException(errorOf(resp)))
                    }

                    override fun onFailure(error: Any?) {
                        if (disposable.isDisposed) return
                        callback.onError(
                            if (error is ErrorTO) PipeErrorException(error) else PipeException("Connection lost")
                        )
                    }
                })
            }
        }

    /** A pipe over a new feed of [provider]; with [request] it is sent on subscription. */
    fun <Req, T> feed(provider: FeedType, request: (() -> Req)? = null): DuplexPipe<Req, T> =
        FeedPipe(client, provider, request)

    private fun errorOf(response: Any?): ErrorTO =
        runCatching { response!!.javaClass.getMethod("getError").invoke(response) as ErrorTO }
            .getOrNull() ?: ErrorTO("error_unknown", response.toString())
}

/**
 * One feed per subscriber: the subscriber's requests go into it, its data comes out. An error that
 * closes the feed ends the subscription with [PipeBrokenException].
 */
internal class FeedPipe<Req, T>(
    private val client: PipestoneClient,
    private val provider: FeedType,
    private val initialRequest: (() -> Req)?,
) : DuplexPipe<Req, T> {
    private val feeds = CopyOnWriteArrayList<Feed<T>>()

    override fun subscribe(listener: Pipe.Listener<T>) {
        val feed = client.newFeed<T>(provider)
        val feedListener = object : OrderEditorListener2.OrderEditorListenerAdapter() {
            override fun onOrderCancelled(f: Feed<*>) {
                @Suppress("UNCHECKED_CAST")
                (f.data as T?)?.let { listener.onNext(it) }
            }

            override fun onOrderFailed(f: Feed<*>, error: ErrorTO?) {
                feeds.remove(feed)
                if (error == null || error == ErrorTO.EMPTY) listener.onComplete()
                else listener.onError(PipeBrokenException(error))
            }
        }
        feed.addListener(feedListener)
        feeds.add(feed)
        listener.onSubscribe(Disposables.fromAction {
            feeds.remove(feed)
            feed.removeListener(feedListener)
            feed.close()
        })
        initialRequest?.let { feed.setRequest(it()) }
    }

    /** Sends the request into every open subscription of this pipe. */
    override fun send(request: Req) {
        feeds.forEach { it.setRequest(request) }
    }
}

/** A pipe that holds a value: subscribers get the current one, then each change. */
internal class ValuePipe<T>(initial: T) : Pipe<T> {
    private val listeners = CopyOnWriteArrayList<Pipe.Listener<T>>()
    @Volatile var value: T = initial
        private set

    fun set(v: T, force: Boolean = false) {
        synchronized(this) {
            if (!force && v == value) return
            value = v
        }
        listeners.forEach { it.onNext(v) }
    }

    override fun subscribe(listener: Pipe.Listener<T>) {
        listeners.add(listener)
        listener.onSubscribe(Disposables.fromAction { listeners.remove(listener) })
        listener.onNext(value)
    }

    /** The same values without nulls. */
    fun <R : Any> nonNull(): Pipe<R> = object : Pipe<R> {
        override fun subscribe(listener: Pipe.Listener<R>) {
            this@ValuePipe.subscribe(object : Pipe.Listener<T> {
                override fun onSubscribe(d: Disposable) = listener.onSubscribe(d)

                @Suppress("UNCHECKED_CAST")
                override fun onNext(t: T) {
                    if (t != null) listener.onNext(t as R)
                }

                override fun onComplete() = listener.onComplete()

                override fun onError(e: PipeException) = listener.onError(e)
            })
        }
    }
}
