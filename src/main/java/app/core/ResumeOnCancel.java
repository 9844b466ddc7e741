/*
 * Cancellation handler for a CancellableContinuationImpl: invoke casts its argument to Throwable
 * and calls onCancellation, which tells the continuation that its parent was cancelled and passes
 * the cause the continuation computes from this handler's job.
 */
package app.core;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ResumeOnCancel extends CancelHandlerBase {
    public final CancellableContinuationImpl continuation;

    public ResumeOnCancel(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object obj) {
        onCancellation((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void onCancellation(Throwable th) {
        CancellableContinuationImpl cont = this.continuation;
        cont.parentCancelled$kotlinx_coroutines_core(cont.getContinuationCancellationCause(getJob()));
    }
}
