package app.core;

import io.reactivex.internal.schedulers.b;

import java.util.concurrent.Callable;

/**
 * Shared schedulers. Every one except trampoline is built through a SchedulerHooks init call that
 * is given a supplier.
 */
public abstract class SchedulerHolder {
    public static final RxScheduler computation = SchedulerHooks.initComputationScheduler(new ComputationSupplier());
    public static final RxScheduler io = SchedulerHooks.initIoScheduler(new IoSupplier());
    public static final RxScheduler newThread = SchedulerHooks.initNewThreadScheduler(new NewThreadSupplier());
    public static final RxScheduler trampoline = CurrentThreadScheduler.instance();
    public static final RxScheduler single = SchedulerHooks.initSingleScheduler(new SingleSupplier());

    /**
     * Returns what SchedulerHooks.onIoScheduler gives for io, not the field itself. This holds on
     * every call.
     */
    public static RxScheduler ioScheduler() {
        return SchedulerHooks.onIoScheduler(io);
    }

    public static RxScheduler newThreadScheduler() {
        return SchedulerHooks.onNewThreadScheduler(newThread);
    }

    public static final class ComputationSupplier implements Callable {
        @Override
        public RxScheduler call() {
            return ComputationHolder.scheduler;
        }
    }

    public static final class IoSupplier implements Callable {
        @Override
        public RxScheduler call() {
            return IoHolder.scheduler;
        }
    }

    /**
     * Gives the hook the scheduler from TrampolineHolder, which holds a ThreadPerTaskScheduler.
     */
    public static final class NewThreadSupplier implements Callable {
        @Override
        public RxScheduler call() {
            return TrampolineHolder.scheduler;
        }
    }

    public static final class SingleSupplier implements Callable {
        @Override
        public RxScheduler call() {
            return SingleHolder.scheduler;
        }
    }

    /**
     * Each holder class is initialized on first access. Its scheduler is therefore built only when
     * the matching supplier's call first runs.
     */
    public abstract static class ComputationHolder {
        public static final RxScheduler scheduler = new b();
    }

    public abstract static class IoHolder {
        public static final RxScheduler scheduler = new PooledIoScheduler();
    }

    public abstract static class SingleHolder {
        public static final RxScheduler scheduler = new SingleWorkerScheduler();
    }

    public abstract static class TrampolineHolder {
        public static final RxScheduler scheduler = new ThreadPerTaskScheduler();
    }
}
