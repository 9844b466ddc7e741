/*
 * Static helpers for the merge step of a Compose SnapshotMutationPolicy.
 */
package app.core;

import androidx.compose.runtime.SnapshotMutationPolicy;

public abstract class SnapshotPolicies {
    public static final Object returnNull(SnapshotMutationPolicy<Object> snapshotMutationPolicy, Object obj, Object obj2, Object obj3) {
        return null;
    }

    public static Object merge(SnapshotMutationPolicy<Object> snapshotMutationPolicy, Object obj, Object obj2, Object obj3) {
        // Delegates to returnNull, so merge yields null whatever values it gets; for Compose, null
        // means the conflicting writes are not merged.
        return returnNull(snapshotMutationPolicy, obj, obj2, obj3);
    }
}
