/*
 * Runnable that delivers a finished Task to the owner's completion listener. It holds the owner's
 * lock across both the null check and the call, and does nothing when no listener is set.
 */
package app.core;

public final class ListenerNotifyTask implements Runnable {
    public final CompletionDispatcher owner;
    public final com.google.android.gms.tasks.Task event;

    public ListenerNotifyTask(CompletionDispatcher owner, com.google.android.gms.tasks.Task event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        synchronized (CompletionDispatcher.getLock(this.owner)) {
            if (CompletionDispatcher.getListener(this.owner) != null) {
                CompletionDispatcher.getListener(this.owner).onComplete(this.event);
            }
        }
    }
}
