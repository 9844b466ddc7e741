package app.core;

/**
 * A task that runs its handler when invoked (CoroutineUtils.createHandlerTask).
 */
public interface HandlerTask {
    void invoke();
}
