/*
 * Runnable that calls the static ShutdownTarget.shutdown with its stored target when run.
 */
package app.core;

public final class ShutdownRunnable implements Runnable {
    public final ShutdownTarget target;

    public ShutdownRunnable(ShutdownTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        ShutdownTarget.shutdown(this.target);
    }
}
