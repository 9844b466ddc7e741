/*
 * Creates two process-wide executors once, at class load, for code to share by reference.
 */
package app.core;

import java.util.concurrent.Executor;

/**
 * Shared executors.
 */
public abstract class BackgroundExecutors {
    public static final Executor primaryExecutor = new PrimaryTaskExecutor();
    public static final Executor secondaryExecutor = new SecondaryTaskExecutor();
}
