package app.core;

/**
 * Makes the artificial stack frame that marks where a coroutine's stack trace crosses a suspension
 * boundary (creationStackTrace in CoroutineStackTrace.kt).
 */
public final class StackFrameFactory {
    public StackTraceElement boundaryFrame() {
        return new StackTraceElement("_COROUTINE", "_BOUNDARY", null, -1);
    }
}
