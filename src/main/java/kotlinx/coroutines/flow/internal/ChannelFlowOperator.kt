/*
 * Collection either calls p in the collector's own coroutine or falls back to ChannelFlow's
 * channel-based collect, where g hands p a SendingCollector over the producer scope. The direct
 * path is tried only when capacity is -3 and the merged context keeps the caller's interceptor.
 */
package kotlinx.coroutines.flow.internal

import app.core.FlowCollector
import app.core.FlowSource
import app.core.ProducerScope
import app.core.SendingCollector
import app.core.withContextUndispatched
import app.core.withUndispatchedContextCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.newCoroutineContext

public abstract class ChannelFlowOperator<S, T>(
    @JvmField public val s: FlowSource<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    public abstract suspend fun p(collector: FlowCollector<T>)

    override suspend fun collect(collector: FlowCollector<T>) {
        // Capacity -3: collect directly when the collector's context allows it
        if (this.capacity == -3) {
            val collectContext = coroutineContext
            val newCoroutineContext = collectContext.newCoroutineContext(this.context)
            if (newCoroutineContext == collectContext) {
                // The merged context equals the caller's, so no context switch is needed.
                p(collector)
                return
            } else if (newCoroutineContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // The context differs but the interceptor is the same, so the context is switched
                // without a dispatch.
                this.collectWithContextUndispatched(collector, newCoroutineContext)
                return
            }
        }
        // Reached for any other capacity and whenever the interceptor would change.
        super.collect(collector)
    }

    override suspend fun g(scope: ProducerScope<T>) {
        this.p(SendingCollector(scope))
    }

    override fun toString() = "$s -> ${super.toString()}"

    public suspend fun collectWithContextUndispatched(
        collector: FlowCollector<T>,
        context: CoroutineContext
    ) {
        // The caller's context is read here, before the switch, and handed to the collector
        // wrapper.
        withContextUndispatched(context, withUndispatchedContextCollector(collector, coroutineContext)) { flowCollector ->
            p(flowCollector)
        }
    }
}
