package app.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** RxJava 2's Disposable under the name the lifecycle extensions use. */
typealias Disposable2 = io.reactivex.disposables.Disposable

/** Runs [action] once, at the lifecycle's next stop (at once if it is already destroyed). */
fun Lifecycle.doOnStop(action: () -> Unit) = once(action) { it.onStop = true }

fun Lifecycle.doOnPause(action: () -> Unit) = once(action) { it.onPause = true }

fun Lifecycle.doOnDestroy(action: () -> Unit) = once(action) { it.onDestroy = true }

private class OnceObserver(private val lifecycle: Lifecycle, private val action: () -> Unit) : DefaultLifecycleObserver {
    var onPause = false
    var onStop = false
    var onDestroy = false

    private fun fire() {
        lifecycle.removeObserver(this)
        action()
    }

    override fun onPause(owner: LifecycleOwner) { if (onPause) fire() }
    override fun onStop(owner: LifecycleOwner) { if (onStop) fire() }
    override fun onDestroy(owner: LifecycleOwner) { fire() }
}

private fun Lifecycle.once(action: () -> Unit, arm: (OnceObserver) -> Unit) {
    if (currentState == Lifecycle.State.DESTROYED) {
        action()
        return
    }
    addObserver(OnceObserver(this, action).also(arm))
}
