package app.core;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * A flow that can take a context and a buffer into itself (FlowDelegate).
 */
public interface FusibleSource {
    FlowSource buffer(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
