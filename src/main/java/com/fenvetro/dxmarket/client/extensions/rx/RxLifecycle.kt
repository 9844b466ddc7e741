/*
 * Extension functions that dispose a Disposable2 when a lifecycle reaches destroy, pause or stop.
 * Each one registers a callback through the matching app.core helper, and the owner variants just
 * pass the owner's lifecycle on.
 */
package com.fenvetro.dxmarket.client.extensions.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.core.Disposable2
import app.core.doOnDestroy
import app.core.doOnPause
import app.core.doOnStop

fun Disposable2.disposeOnDestroy(lifecycle: Lifecycle){
    lifecycle.doOnDestroy {
        // The isDisposed check keeps a callback from disposing an object that was already
        // disposed.
        if (!isDisposed) {
            dispose()
        }
    }
}
fun Disposable2.disposeOnDestroyWithOwner(lifecycleOwner: LifecycleOwner){
    disposeOnDestroy(lifecycleOwner.lifecycle)
}

fun Disposable2.disposeOnPause(lifecycle: Lifecycle) {
    lifecycle.doOnPause {
        if (!isDisposed) {
            dispose()
        }
    }
}

fun Disposable2.disposeOnPauseWithOwner(lifecycleOwner: LifecycleOwner){
    disposeOnPause(lifecycleOwner.lifecycle)
}

fun Disposable2.disposeOnStop(lifecycle: Lifecycle){
    lifecycle.doOnStop {
        if (!isDisposed) {
            dispose()
        }
    }
}
