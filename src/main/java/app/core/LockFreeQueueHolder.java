/*
 * Lock-free queue holder that keeps its current kotlinx.coroutines LockFreeTaskQueueCore segment
 * in a volatile field updated through an atomic field updater. Each operation reads the current
 * segment and acts on it. When the segment reports it cannot take the operation, the holder
 * compare-and-sets the field to that segment's next() and retries, so concurrent callers converge
 * on the newest segment. The first segment has capacity 8.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueueHolder {
    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueueHolder.class, Object.class, "_cur");
    private volatile Object _cur;

    public LockFreeQueueHolder(boolean singleConsumer) {
        this._cur = new kotlinx.coroutines.internal.LockFreeTaskQueueCore(8, singleConsumer);
    }

    public final boolean addLast(Object obj) {
        while (true) {
            kotlinx.coroutines.internal.LockFreeTaskQueueCore lockFreeCoreNode = (kotlinx.coroutines.internal.LockFreeTaskQueueCore) UPDATER.get(this);
            int result = lockFreeCoreNode.addLast(obj);
            // Result 0 means the element was added and 2 returns false. Result 1 advances the
            // field to next() before retrying, and any other code simply loops.
            if (result == 0) {
                return true;
            }
            if (result != 1) {
                if (result == 2) {
                    return false;
                }
            } else {
                // The compare-and-set may fail when another thread already advanced the field;
                // either way the loop rereads the current segment.
                UPDATER.compareAndSet(this, lockFreeCoreNode, lockFreeCoreNode.next());
            }
        }
    }

    public final void close() {
        while (true) {
            kotlinx.coroutines.internal.LockFreeTaskQueueCore lockFreeCoreNode = (kotlinx.coroutines.internal.LockFreeTaskQueueCore) UPDATER.get(this);
            // The loop ends only once close() succeeds on the segment that is current at that
            // moment.
            if (lockFreeCoreNode.close()) {
                return;
            } else {
                UPDATER.compareAndSet(this, lockFreeCoreNode, lockFreeCoreNode.next());
            }
        }
    }

    public final int size() {
        return ((kotlinx.coroutines.internal.LockFreeTaskQueueCore) UPDATER.get(this)).getSize();
    }

    public final Object removeFirstOrNull() {
        while (true) {
            kotlinx.coroutines.internal.LockFreeTaskQueueCore lockFreeCoreNode = (kotlinx.coroutines.internal.LockFreeTaskQueueCore) UPDATER.get(this);
            Object element = lockFreeCoreNode.removeFirstOrNull();
            // REMOVE_FROZEN is a marker and is never handed to callers. Seeing it advances the
            // field to next() and retries the removal.
            if (element != kotlinx.coroutines.internal.LockFreeTaskQueueCore.REMOVE_FROZEN) {
                return element;
            }
            UPDATER.compareAndSet(this, lockFreeCoreNode, lockFreeCoreNode.next());
        }
    }
}
