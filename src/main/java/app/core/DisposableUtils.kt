/*
 * Turns an action into an Rx Disposable, and adds disposables to a CompositeDisposable bag.
 */
package app.core

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/** Runs [action] once, when disposed. */
class ActionDisposable(private val action: () -> Unit) : Disposable {
    private val disposed = AtomicBoolean()

    override fun dispose() {
        // compareAndSet lets only the first dispose call run the action, even when several threads
        // dispose at once.
        if (disposed.compareAndSet(false, true)) action()
    }

    override fun isDisposed(): Boolean = disposed.get()
}

object DisposableUtils {
    @JvmStatic
    fun addTo(disposable: Disposable, bag: CompositeDisposable) {
        bag.add(disposable)
    }
}
