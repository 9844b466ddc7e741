/*
 * Suspends a coroutine briefly so that other work on its dispatcher can run, then resumes it. It
 * returns either the coroutine suspension marker or Unit. It first checks for cancellation, then
 * picks one of three paths based on how the continuation is intercepted. A debug probe is notified
 * only when the call really suspends.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.YieldContext;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineYieldUtil {
    public static final Object yieldAndAwait(Continuation continuation) {
        CoroutineContext coroutineContext = continuation.getContext();
        // Throws if the coroutine's job is no longer active, so a cancelled coroutine stops here
        // instead of yielding.
        JobKt.ensureActive(coroutineContext);
        DispatchedContinuation dispatched;
        Continuation interceptedContinuation = IntrinsicsKt.intercepted(continuation);
        if (interceptedContinuation instanceof DispatchedContinuation) {
            dispatched = (DispatchedContinuation) interceptedContinuation;
        } else {
            dispatched = null;
        }
        Object result;
        // Without a DispatchedContinuation there is no dispatcher to yield to, so the call returns
        // Unit at once and does not suspend.
        if (dispatched == null) {
            result = kotlin.Unit.INSTANCE;
        } else if (dispatched.dispatcher.isDispatchNeeded(coroutineContext)) {
            dispatched.dispatchYield$kotlinx_coroutines_core(coroutineContext, kotlin.Unit.INSTANCE);
            result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        } else {
            // Dispatch with a marker element; if the marker was set, yield without dispatching
            YieldContext yieldMarker = new YieldContext();
            CoroutineContext markedContext = coroutineContext.plus(yieldMarker);
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            dispatched.dispatchYield$kotlinx_coroutines_core(markedContext, unit);
            // The marker flag is set only if the dispatch reached an unconfined dispatcher, which
            // did not really queue the continuation.
            if (yieldMarker.dispatcherWasUnconfined) {
                // yieldUndispatched reports whether the continuation was parked and must suspend;
                // if it was not, the coroutine goes on with Unit.
                if (DispatchedContinuationKt.yieldUndispatched(dispatched)) {
                    result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                } else {
                    result = unit;
                }
            } else {
                // The dispatcher took the continuation, so the caller must suspend.
                result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        // The result is always one of two values: the suspension marker is passed back as is, and
        // anything else is returned as Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
