package app.core;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * kotlinx.coroutines' flow operators (FlowKt) under their short names.
 */
public final class q41 {
    private q41() {
    }

    /** distinctUntilChanged */
    public static <T> Flow<T> x(Flow<? extends T> flow) {
        return FlowKt.distinctUntilChanged(flow);
    }
}
