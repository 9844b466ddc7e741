/*
 * Adapts an Android Handler into an RxJava Scheduler. Each scheduled Runnable passes through
 * RxJavaPlugins.onSchedule, is wrapped in a ScheduledRunnable and is posted as a delayed Message,
 * so it runs on the Handler's Looper thread. When async is set, messages are marked asynchronous
 * so Looper sync barriers do not hold them back. scheduleDirect posts untagged one-off work that
 * can be cancelled only through the Disposable it returns. HandlerWorker tags its messages with
 * itself, so disposing the worker drops all of its pending work at once.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends io.reactivex.Scheduler {
    public final boolean async;
    public final Handler handler;

    /**
     * run catches any Throwable from the task and passes it to RxJavaPlugins.onError. dispose
     * removes a pending post but does not stop a run already in progress.
     */
    public static final class ScheduledRunnable implements Runnable, io.reactivex.disposables.Disposable {
        public final Handler handler;
        public volatile boolean disposed;
        public final Runnable runnable;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public final void dispose() {
            // removeCallbacks drops a message for this runnable that has not been delivered yet.
            // The flag only feeds isDisposed; run does not check it.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public final void run() {
            try {
                this.runnable.run();
            } catch (Throwable th) {
                io.reactivex.plugins.RxJavaPlugins.onError(th);
            }
        }
    }

    public HandlerScheduler(Handler handler, boolean z) {
        this.handler = handler;
        this.async = z;
    }

    @Override
    public final io.reactivex.Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler, this.async);
    }

    @Override
    public final io.reactivex.disposables.Disposable scheduleDirect(Runnable runnable, long j, TimeUnit timeUnit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        }
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        Runnable wrapped = io.reactivex.plugins.RxJavaPlugins.onSchedule(runnable);
        Handler handler = this.handler;
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, wrapped);
        // Message.obtain with a Runnable makes the Handler run scheduledRunnable itself when the
        // message is delivered. timeUnit.toMillis turns the delay into milliseconds, so 2 seconds
        // becomes 2000.
        Message messageObtain = Message.obtain(handler, scheduledRunnable);
        if (this.async) {
            messageObtain.setAsynchronous(true);
        }
        this.handler.sendMessageDelayed(messageObtain, timeUnit.toMillis(j));
        return scheduledRunnable;
    }

    public static final class HandlerWorker extends io.reactivex.Scheduler.Worker {
        public final boolean async;
        public volatile boolean disposed;
        public final Handler handler;

        public HandlerWorker(Handler handler, boolean z) {
            this.handler = handler;
            this.async = z;
        }

        @Override
        public final void dispose() {
            this.disposed = true;
            // Removes the messages whose obj is this worker, which covers all messages posted by
            // schedule. Tasks that are already running are not interrupted.
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public final io.reactivex.disposables.Disposable schedule(Runnable runnable, long j, TimeUnit timeUnit) {
            if (runnable == null) {
                throw new NullPointerException("run == null");
            }
            if (timeUnit == null) {
                throw new NullPointerException("unit == null");
            }
            // A disposed worker accepts no new work and returns an already-disposed Disposable.
            if (this.disposed) {
                return io.reactivex.disposables.Disposables.disposed();
            }
            Runnable wrapped = io.reactivex.plugins.RxJavaPlugins.onSchedule(runnable);
            Handler handler = this.handler;
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, wrapped);
            Message messageObtain = Message.obtain(handler, scheduledRunnable);
            // Tag the message with this worker so dispose() can remove it
            messageObtain.obj = this;
            if (this.async) {
                messageObtain.setAsynchronous(true);
            }
            this.handler.sendMessageDelayed(messageObtain, timeUnit.toMillis(j));
            // Rechecks after posting, because dispose may run on another thread between the first
            // check and sendMessageDelayed. The message just posted would then escape dispose's
            // removal, so it is removed here.
            if (!this.disposed) {
                return scheduledRunnable;
            }
            this.handler.removeCallbacks(scheduledRunnable);
            return io.reactivex.disposables.Disposables.disposed();
        }
    }
}
