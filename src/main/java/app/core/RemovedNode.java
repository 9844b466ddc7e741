/*
 * Wraps a lock-free linked-list node to mark it as removed. Its toString prints as Removed[node].
 */
package app.core;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class RemovedNode {
    public final LockFreeLinkedListNode node;

    public RemovedNode(LockFreeLinkedListNode node) {
        this.node = node;
    }

    @Override
    public String toString() {
        return "Removed[" + this.node + ']';
    }
}
