package app.core;

import android.os.Handler;
import android.os.Looper;

/** Runs onTimeout once the given delay has passed, on the main looper; a new schedule replaces the old. */
public abstract class DelayedTask {
    public final MeasurementComponent component;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeout = this::onTimeout;

    public DelayedTask(MeasurementComponent component) {
        this.component = component;
    }

    public abstract void onTimeout();

    public final void schedule(long delayMillis) {
        cancel();
        handler.postDelayed(timeout, delayMillis);
    }

    public final void cancel() {
        handler.removeCallbacks(timeout);
    }
}
