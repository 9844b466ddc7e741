package app.core;

public abstract class ThreadLocalDispatchers {
    public static final ThreadEventLoop threadBoundDispatcher() {
        // Each call builds a new instance from the calling thread; nothing is cached.
        return new kotlinx.coroutines.b(Thread.currentThread());
    }
}
