package app.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Runs action once, at the next stop of this lifecycle. */
fun Lifecycle.doOnStop(action: () -> Unit) = doOnce(Lifecycle.Event.ON_STOP, action)

/** Runs action once, at the next pause of this lifecycle. */
fun Lifecycle.doOnPause(action: () -> Unit) = doOnce(Lifecycle.Event.ON_PAUSE, action)

/** Runs action once, when this lifecycle is destroyed. */
fun Lifecycle.doOnDestroy(action: () -> Unit) = doOnce(Lifecycle.Event.ON_DESTROY, action)

private fun Lifecycle.doOnce(event: Lifecycle.Event, action: () -> Unit) {
    val lifecycle = this
    addObserver(object : DefaultLifecycleObserver {
        private fun fire(current: Lifecycle.Event) {
            if (current == event) {
                lifecycle.removeObserver(this)
                action()
            }
        }

        override fun onPause(owner: LifecycleOwner) = fire(Lifecycle.Event.ON_PAUSE)
        override fun onStop(owner: LifecycleOwner) = fire(Lifecycle.Event.ON_STOP)
        override fun onDestroy(owner: LifecycleOwner) = fire(Lifecycle.Event.ON_DESTROY)
    })
}
