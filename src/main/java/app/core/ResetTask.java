/*
 * Runnable that records its captured timestamp in the owner's session store, then sets the owner's
 * pendingTask field to null.
 */
package app.core;

public final class ResetTask implements Runnable {
    public final SessionTimer owner;
    public final long timestamp;

    public ResetTask(SessionTimer owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.owner.host.getSessionStore().record(this.timestamp);
        this.owner.pendingTask = null;
    }
}
