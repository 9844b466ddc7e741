/*
 * Lets callers choose how an ExecutorService is built from a thread factory and a Firebase
 * messaging thread priority.
 */
package app.core;

import com.google.firebase.messaging.threads.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
    ExecutorService createExecutorService(ThreadFactory threadFactory, ThreadPriority threadPriority);
}
