package app.core;

import com.google.android.gms.tasks.OnCompleteListener;

/**
 * Holds the listener that a finished task is handed to, and the lock guarding it
 * (ListenerNotifyTask).
 */
public final class CompletionDispatcher {
    private final Object lock = new Object();
    private OnCompleteListener listener;

    public CompletionDispatcher(OnCompleteListener listener) {
        this.listener = listener;
    }

    public static Object getLock(CompletionDispatcher dispatcher) {
        return dispatcher.lock;
    }

    public static OnCompleteListener getListener(CompletionDispatcher dispatcher) {
        return dispatcher.listener;
    }
}
