package app.core;

import kotlinx.coroutines.flow.SharedFlowImpl;

public final class FlowSlot extends FlowSlotBase {
    public c50 continuation;
    public long lastSequence = -1L; // -1 when not allocated

    @Override
    public boolean allocate(Object flow) {
        return tryAllocateSlot((SharedFlowImpl) flow);
    }

    @Override
    public c50[] free(Object flow) {
        return takeSnapshotSlots((SharedFlowImpl) flow);
    }

    public boolean tryAllocateSlot(SharedFlowImpl sharedFlow) {
        // A non-negative sequence means the slot is already in use, so allocation fails.
        if (lastSequence >= 0) return false;
        lastSequence = sharedFlow.W();
        return true;
    }

    public c50[] takeSnapshotSlots(SharedFlowImpl sharedFlow) {
        // The sequence is captured before the reset, so V still receives the slot's old value.
        long sequence = lastSequence;
        lastSequence = -1L; // reset to free
        // Clearing the continuation drops the reference a freed slot would otherwise keep.
        continuation = null;
        return sharedFlow.V(sequence);
    }
}
