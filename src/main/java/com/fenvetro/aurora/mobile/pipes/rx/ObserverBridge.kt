/*
 * Forwards pipe listener callbacks into an RxJava emitter, dropping items and completion once the
 * downstream is disposed. Cancelling the Observable disposes both the pipe subscription and the
 * request subscription held in the shared CompositeDisposable.
 */
package com.fenvetro.aurora.mobile.pipes.rx

import app.core.PipeProducer
import app.core.Subscription
import com.fenvetro.aurora.mobile.pipes.errors.PipeException
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable

internal class ObserverBridge(
    private val emitter: ObservableEmitter<Any>,
    private val disposable: CompositeDisposable
) : PipeProducer.Listener {

    override fun onSubscribe(d: Subscription) {
        // A second onSubscribe replaces the cancellable, and RxJava disposes the earlier one.
        emitter.setCancellable { d.disposeBoth() }
    }

    override fun onNext(t: Any) {
        if (!emitter.isDisposed) emitter.onNext(t)
    }

    override fun onComplete() {
        if (!emitter.isDisposed) emitter.onComplete()
    }

    override fun onError(e: PipeException) {
        emitter.onError(e)
    }

    private fun Subscription.disposeBoth() {
        dispose()
        disposable.dispose()
    }
}
