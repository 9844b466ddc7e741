package app.core;

/**
 * The work a HandlerTask runs; it is handed the task itself.
 */
public interface TaskHandler {
    void invoke(HandlerTask task);
}
