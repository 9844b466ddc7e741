package app.core;

import kotlin.jvm.functions.Function1;

public final class CancelHandler extends CompletionHandlerBase {
    public final Function1 handler;

    public CancelHandler(Function1 cancelHandler) {
        handler = cancelHandler;
    }

    /**
     * The argument must be a Throwable. It is forwarded to handler, and kotlin.Unit.INSTANCE is
     * returned.
     */
    @Override
    public Object invoke(Object o) {
        onCancelled((Throwable) o);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void onCancelled(Throwable th) {
        handler.invoke(th);
    }
}
