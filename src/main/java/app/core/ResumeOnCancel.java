package app.core;

import kotlinx.coroutines.c;

public final class ResumeOnCancel extends CancelHandlerBase {
    public final c continuation;

    public ResumeOnCancel(c continuation) {
        this.continuation = continuation;
    }

    /**
     * The argument is taken as the cancellation cause, and Unit is always returned.
     */
    @Override
    public Object invoke(Object obj) {
        onCancellation((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancellation(Throwable th) {
        c cont = this.continuation;
        // The cause is not used. Only the job from getJob is passed on.
        cont.I(cont.v(getJob()));
    }
}
