/*
 * Fans each pipe event out to the listeners in the order they were added, while add and remove
 * change the set of listeners.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of a pipe: each value, end or error is handed to all of them. */
public final class ListenerRegistry {
    /**
     * The copy-on-write list lets listeners be added or removed during a dispatch loop, which
     * keeps walking the snapshot it started with.
     */
    public final CopyOnWriteArrayList<PipeObserver.Listener> listeners = new CopyOnWriteArrayList<>();

    public void add(PipeObserver.Listener listener) {
        listeners.add(listener);
    }

    public void remove(PipeObserver.Listener listener) {
        listeners.remove(listener);
    }

    public boolean isEmpty() {
        return listeners.isEmpty();
    }

    public void onNext(Object value) {
        for (PipeObserver.Listener listener : listeners) {
            listener.onNext(value);
        }
    }

    public void onComplete() {
        for (PipeObserver.Listener listener : listeners) {
            listener.onComplete();
        }
    }

    public void onError(Throwable error) {
        for (PipeObserver.Listener listener : listeners) {
            listener.onError(error);
        }
    }
}
