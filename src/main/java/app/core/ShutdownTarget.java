package app.core;

/**
 * Something that can be shut down (ShutdownRunnable runs shutdown on it).
 */
public interface ShutdownTarget {
    void shutdown();

    static void shutdown(ShutdownTarget target) {
        target.shutdown();
    }
}
