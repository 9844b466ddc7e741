/*
 * Gives type projections value semantics based on three properties: whether the projection is a
 * star, its variance kind and its type. equals, hashCode and toString read these only through the
 * interface getters, so subclasses need to supply just those getters.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class TypeProjectionBase implements kotlin.reflect.jvm.internal.impl.types.TypeProjection {

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof kotlin.reflect.jvm.internal.impl.types.TypeProjection)) return false;
        kotlin.reflect.jvm.internal.impl.types.TypeProjection p2 = (kotlin.reflect.jvm.internal.impl.types.TypeProjection) other;
        if (isStarProjection() != p2.isStarProjection()) return false;
        if (getProjectionKind() != p2.getProjectionKind()) return false;
        if (!getType().equals(p2.getType())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the kind's hash times 31, plus 19 when no expected type is set, 17 for a
        // star, or otherwise the type's hash.
        int v = getProjectionKind().hashCode();
        if (kotlin.reflect.jvm.internal.impl.types.TypeUtils.noExpectedType(this.getType())) {
            v = v * 0x1F + 19;
        } else {
            v = v * 0x1F + (this.isStarProjection() ? 17 : this.getType().hashCode());
        }
        return v;
    }

    @Override
    public String toString() {
        // Stars print as *, invariant projections as the bare type, and others as the kind and the
        // type separated by a space.
        if (isStarProjection()) return "*";
        if (getProjectionKind() == Variance.INVARIANT) {
            return getType().toString();
        }
        return getProjectionKind() + " " + getType();
    }
}
