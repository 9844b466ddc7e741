/*
 * A collector slot for a shared flow that records the index the collector reads from next, with -1
 * meaning the slot is free. Both overrides cast their argument to SharedFlowImpl.
 */
package app.core;

import kotlinx.coroutines.flow.SharedFlowImpl;

public final class FlowSlot extends kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot {
    public kotlin.coroutines.Continuation continuation;
    public long lastSequence = -1L; // -1 when not allocated

    @Override
    public boolean allocateLocked(Object flow) {
        return tryAllocateSlot((SharedFlowImpl) flow);
    }

    @Override
    public kotlin.coroutines.Continuation[] freeLocked(Object flow) {
        return takeSnapshotSlots((SharedFlowImpl) flow);
    }

    public boolean tryAllocateSlot(SharedFlowImpl sharedFlow) {
        // An occupied slot refuses a second allocation and returns false.
        if (lastSequence >= 0) return false;
        lastSequence = sharedFlow.updateNewCollectorIndexLocked$kotlinx_coroutines_core();
        return true;
    }

    /**
     * Frees the slot and returns the continuations the flow hands back after this collector's
     * index is dropped.
     */
    public kotlin.coroutines.Continuation[] takeSnapshotSlots(SharedFlowImpl sharedFlow) {
        long sequence = lastSequence;
        lastSequence = -1L; // reset to freeLocked
        continuation = null;
        return sharedFlow.updateCollectorIndexLocked$kotlinx_coroutines_core(sequence);
    }
}
