package app.core

import com.fenvetro.aurora.mobile.pipes.coroutines.Pipe
import io.reactivex.disposables.Disposable

/** A pipe that takes requests, under the name the Rx bridge of the pipes uses. */
typealias PipeSender = DuplexPipe<Any, Any>

/** The subscription a pipe hands its listener. */
typealias Subscription = Disposable

/** The pipes' producer side, as the Rx bridge names it: its listener hears any value. */
interface PipeProducer {
    interface Listener : Pipe.Listener<Any>
}
