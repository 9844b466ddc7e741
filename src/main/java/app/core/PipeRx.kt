package app.core

import com.fenvetro.aurora.mobile.pipes.coroutines.Pipe
import com.fenvetro.aurora.mobile.pipes.errors.PipeException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** The pipe as an Observable: each subscriber subscribes the pipe, and disposing ends it. */
fun <T : Any> Pipe<T>.toObservable(): Observable<T> = Observable.create { emitter ->
    subscribe(object : Pipe.Listener<T> {
        override fun onSubscribe(d: Disposable) = emitter.setDisposable(d)

        override fun onNext(t: T) = emitter.onNext(t)

        override fun onComplete() = emitter.onComplete()

        override fun onError(e: PipeException) {
            emitter.tryOnError(e)
        }
    })
}
