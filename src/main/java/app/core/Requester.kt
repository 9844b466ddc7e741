package app.core

import com.fenvetro.aurora.mobile.pipes.errors.PipeException
import io.reactivex.disposables.Disposable

/** Sends one request and gets one answer (an action). */
interface Requester<in Req, out Resp> {
    fun send(request: Req, callback: Callback<Resp>)

    interface Callback<in Resp> {
        fun onSubscribe(d: Disposable)

        fun onError(e: PipeException)

        fun onSuccess(resp: Resp)
    }
}
