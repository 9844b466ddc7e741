/*
 * Holds the process-wide RxJava schedulers, each passed once through the matching RxJavaPlugins
 * init hook when this class loads. Each supplier reads its scheduler from a nested holder class,
 * so that scheduler is built only when the supplier is called. Trampoline bypasses the plugin
 * layer, while ioScheduler and newThreadScheduler apply the runtime hooks on each call.
 */
package app.core;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public abstract class SchedulerHolder {
    public static final Scheduler computation = RxJavaPlugins.initComputationScheduler(new ComputationSupplier());
    public static final Scheduler io = RxJavaPlugins.initIoScheduler(new IoSupplier());
    public static final Scheduler newThread = RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());
    public static final Scheduler trampoline = TrampolineScheduler.instance();
    public static final Scheduler single = RxJavaPlugins.initSingleScheduler(new SingleSupplier());

    /**
     * Returns what RxJavaPlugins.onIoScheduler gives for io, not the field itself. This holds on
     * every call.
     */
    public static Scheduler ioScheduler() {
        return RxJavaPlugins.onIoScheduler(io);
    }

    /**
     * Applies the new-thread hook to the stored newThread field on every call, so a hook set after
     * class load still takes effect.
     */
    public static Scheduler newThreadScheduler() {
        return RxJavaPlugins.onNewThreadScheduler(newThread);
    }

    /**
     * Callable given to initComputationScheduler; reading ComputationHolder.scheduler triggers
     * that holder's class initialisation, which creates the ComputationScheduler at that point.
     */
    public static final class ComputationSupplier implements Callable {
        @Override
        public Scheduler call() {
            return ComputationHolder.scheduler;
        }
    }

    public static final class IoSupplier implements Callable {
        @Override
        public Scheduler call() {
            return IoHolder.scheduler;
        }
    }

    /**
     * Gives the hook the scheduler from TrampolineHolder, which holds a NewThreadScheduler.
     */
    public static final class NewThreadSupplier implements Callable {
        @Override
        public Scheduler call() {
            return TrampolineHolder.scheduler;
        }
    }

    public static final class SingleSupplier implements Callable {
        @Override
        public Scheduler call() {
            return SingleHolder.scheduler;
        }
    }

    /**
     * Separate holder classes keep each scheduler's construction apart from SchedulerHolder's own
     * initialisation.
     */
    public abstract static class ComputationHolder {
        public static final Scheduler scheduler = new ComputationScheduler();
    }

    public abstract static class IoHolder {
        public static final Scheduler scheduler = new IoScheduler();
    }

    public abstract static class SingleHolder {
        public static final Scheduler scheduler = new SingleScheduler();
    }

    public abstract static class TrampolineHolder {
        public static final Scheduler scheduler = new NewThreadScheduler();
    }
}
