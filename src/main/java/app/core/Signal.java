package app.core;

/** A wake-up flag between threads; with autoReset a wait consumes the signal. */
public class Signal {
    private final boolean autoReset;
    private boolean signaled;

    public Signal(boolean autoReset) {
        this.autoReset = autoReset;
    }

    public synchronized void signal() {
        signaled = true;
        notifyAll();
    }

    public synchronized void await() throws InterruptedException {
        while (!signaled) {
            wait();
        }
        if (autoReset) {
            signaled = false;
        }
    }

    /** Returns whether the signal came before the timeout. */
    public synchronized boolean awaitMillis(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        long left = millis;
        while (!signaled && left > 0) {
            wait(left);
            left = end - System.currentTimeMillis();
        }
        boolean result = signaled;
        if (autoReset) {
            signaled = false;
        }
        return result;
    }
}
