package app.core;

import app.core.b81;

public final class CancelHandler extends CompletionHandlerBase {
    public final b81 handler;

    public CancelHandler(b81 cancelHandler) {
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
