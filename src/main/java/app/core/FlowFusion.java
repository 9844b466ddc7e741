package app.core;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Runs a flow in the given context behind a buffer of the given capacity (FusibleSource.buffer).
 */
public final class FlowFusion {
    private FlowFusion() {
    }

    public static FlowSource fuse(FlowSource flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        Flow fused = FlowKt.buffer(FlowKt.flowOn(flow, context), capacity, onBufferOverflow);
        return (collector, continuation) -> fused.collect(collector, continuation);
    }
}
