/*
 * Represents a closed interval between two non-null Comparable bounds. Membership and emptiness
 * come from ClosedRange's default implementations: a value is contained when start <= value <=
 * endInclusive, and the interval is empty when start > endInclusive. Equality and hashing treat
 * all empty intervals as one value.
 */
package app.core;

import kotlin.ranges.ClosedRange;
import kotlin.jvm.internal.Intrinsics;

public class ComparableInterval implements ClosedRange {
    public final Comparable start;
    public final Comparable endInclusive;

    public ComparableInterval(Comparable start, Comparable endInclusive) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(endInclusive, "endInclusive");
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public boolean contains(Comparable value) {
        return ClosedRange.DefaultImpls.contains(this, value);
    }

    @Override
    public Comparable getEndInclusive() {
        return this.endInclusive;
    }

    @Override
    public Comparable getStart() {
        return this.start;
    }

    @Override
    public boolean isEmpty() {
        return ClosedRange.DefaultImpls.isEmpty(this);
    }

    public String toString() {
        // Prints the bounds joined by two dots, for example 1..5.
        return getStart() + ".." + getEndInclusive();
    }

    @Override
    public int hashCode() {
        // Every empty interval hashes to -1, which keeps hashCode consistent with equals; for
        // example, 5..1 and 9..2 are equal and share the same hash.
        return isEmpty() ? -1 : (getStart().hashCode() * 31) + getEndInclusive().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ComparableInterval)) {
            return false;
        }
        // Two empty intervals are equal whatever their bounds; in every other case both start and
        // endInclusive must be equal.
        if (!isEmpty() || !((ComparableInterval) obj).isEmpty()) {
            return Intrinsics.areEqual(getStart(), ((ComparableInterval) obj).getStart()) && Intrinsics.areEqual(getEndInclusive(), ((ComparableInterval) obj).getEndInclusive());
        }
        return true;
    }
}
