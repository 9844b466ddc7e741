/*
 * Pairs two lists of time ranges, a corrected list and a remaining list, as an immutable result
 * with value-based equality, hashing and text. Both lists must be non-null and are stored by
 * reference as given.
 */
package app.core;

import java.util.List;

public final class ResultTime {
    public final List correctedTimeRanges;
    public final List remainingTimeRange;

    /**
     * The null checks report the field names rather than the parameter names, so an error names
     * correctedTimeRanges or remainingTimeRange.
     */
    public ResultTime(List correctedList, List remainingList) {
        Intrinsics.checkNotNullParameter(correctedList, "correctedTimeRanges");
        Intrinsics.checkNotNullParameter(remainingList, "remainingTimeRange");
        this.correctedTimeRanges = correctedList;
        this.remainingTimeRange = remainingList;
    }

    public final List getCorrectedTimeRanges() {
        return this.correctedTimeRanges;
    }

    public final List getRemainingTimeRange() {
        return this.remainingTimeRange;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ResultTime)) {
            return false;
        }

        ResultTime other = (ResultTime) obj;

        if (!Intrinsics.areEqual(this.correctedTimeRanges, other.correctedTimeRanges)) {
            return false;
        }

        // Lists compare element by element, so by the List contract order matters.
        return Intrinsics.areEqual(this.remainingTimeRange, other.remainingTimeRange);
    }

    @Override
    public int hashCode() {
        // Combines both list hashes with multiplier 31, matching the two fields that equals
        // compares.
        return (this.correctedTimeRanges.hashCode() * 31) + this.remainingTimeRange.hashCode();
    }

    @Override
    public String toString() {
        return "ResultTime(correctedTimeRanges=" + this.correctedTimeRanges + ", remainingTimeRange=" + this.remainingTimeRange + ")";
    }
}
