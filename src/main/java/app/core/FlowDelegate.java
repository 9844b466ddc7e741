/*
 * Flow wrapper that forwards collection straight to an upstream ValueFlow and keeps a Job
 * alongside it. Buffer requests go to FlowFusion.fuse together with this wrapper, the context, the
 * capacity and the overflow policy.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public final class FlowDelegate implements ValueFlow, FlowSource, FusibleSource {

    public final kotlinx.coroutines.Job scope;
    public final ValueFlow upstream;

    public FlowDelegate(ValueFlow upstream, kotlinx.coroutines.Job scope) {
        this.scope = scope;
        this.upstream = upstream;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        return this.upstream.collect(flowCollector, continuation);
    }

    @Override
    public FlowSource buffer(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        return FlowFusion.fuse(this, coroutineContext, i, bufferOverflow);
    }
}
