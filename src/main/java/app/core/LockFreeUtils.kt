@file:OptIn(InternalCoroutinesApi::class)

package app.core

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.LockFreeLinkedListNode

val conditionFalse: Any = BracketedName("CONDITION_FALSE")

// Unwraps a removed-node marker to the node it wraps.
fun asLockFreeNode(obj: Any?): LockFreeLinkedListNode = when {
    // A RemovedNode without a wrapped node is cast itself. Anything else must already be a node or
    // the cast throws.
    obj is RemovedNode -> obj.node ?: obj as LockFreeLinkedListNode
    else -> obj as LockFreeLinkedListNode
}
