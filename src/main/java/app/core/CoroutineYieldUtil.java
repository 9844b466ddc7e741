package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

public abstract class CoroutineYieldUtil {
    /**
     * Cancellation is checked first. A redispatch happens only with a dispatching continuation;
     * otherwise Unit is returned without suspending.
     */
    public static final Object yieldAndAwait(c50 continuation) {
        CoroutineContext coroutineContext = continuation.getContext();
        // Throws if the job is already cancelled, before any dispatch is attempted.
        JobChecks.ensureActive(coroutineContext);
        DispatchingContinuation dispatched;
        c50 interceptedContinuation = IntrinsicsKt__IntrinsicsJvmKt.c(continuation);
        if (interceptedContinuation instanceof DispatchingContinuation) {
            dispatched = (DispatchingContinuation) interceptedContinuation;
        } else {
            dispatched = null;
        }
        Object result;
        if (dispatched == null) {
            // With no dispatching interceptor there is nothing to yield to, so this returns Unit
            // at once.
            result = UnitValue.INSTANCE;
        } else if (dispatched.dispatcher.isDispatchNeeded(coroutineContext)) {
            dispatched.dispatchYield(coroutineContext, UnitValue.INSTANCE);
            result = CoroutineIntrinsics.suspendedMarker();
        } else {
            // Dispatch with a marker element; if the marker was set, yield without dispatching
            kotlinx.coroutines.p yieldMarker = new kotlinx.coroutines.p();
            CoroutineContext markedContext = coroutineContext.plus(yieldMarker);
            UnitValue unit = UnitValue.INSTANCE;
            dispatched.dispatchYield(markedContext, unit);
            // If the marker was set, the dispatcher did not really dispatch. The undispatched path
            // decides whether to suspend or return Unit.
            if (yieldMarker.p) {
                if (DispatchingSupport.yieldUndispatched(dispatched)) {
                    result = CoroutineIntrinsics.suspendedMarker();
                } else {
                    result = unit;
                }
            } else {
                result = CoroutineIntrinsics.suspendedMarker();
            }
        }
        // Debug probes are told about the suspension only when the suspended marker is returned.
        if (result == CoroutineIntrinsics.suspendedMarker()) {
            DebugProbeHooks.probeSuspended(continuation);
        }
        if (result == CoroutineIntrinsics.suspendedMarker()) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
