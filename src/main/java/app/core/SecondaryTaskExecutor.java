package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One of the two BackgroundExecutors: runs each task in turn on its own background thread.
 */
public final class SecondaryTaskExecutor implements Executor {
    private final Executor worker = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable task) {
        worker.execute(task);
    }
}
