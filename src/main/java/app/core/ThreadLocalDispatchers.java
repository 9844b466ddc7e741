/*
 * Each call creates a new blocking event loop bound to the calling thread.
 */
package app.core;

public abstract class ThreadLocalDispatchers {
    public static final kotlinx.coroutines.EventLoop threadBoundDispatcher() {
        return new kotlinx.coroutines.BlockingEventLoop(Thread.currentThread());
    }
}
