package app.core;

import kotlinx.coroutines.CoroutineScope;

/**
 * A HandlerTask bound to the coroutine scope it was made in.
 */
public abstract class ScopedTask implements HandlerTask {
    public final CoroutineScope scope;

    public ScopedTask(CoroutineScope scope) {
        this.scope = scope;
    }
}
