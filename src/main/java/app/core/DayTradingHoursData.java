/*
 * Holds one weekday's trading schedule (the day, its list of time ranges and whether trading is
 * allowed) as an immutable value with data-class style copy, equality, hashing and text.
 * hasSameHours compares only the ranges and the tradable flag, so two different days with
 * identical hours match, while equals also requires the same day. The nested Factory builds a
 * closed day with no ranges.
 */
package app.core;

import java.time.DayOfWeek;
import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.List;

public final class DayTradingHoursData implements TradingDay {
    public static final Factory Companion;

    public final DayOfWeek day;
    public final List timeRanges;
    public final boolean isTradable;

    static {
        Companion = new Factory(null);
        $stable = 8;
    }

    public static final int $stable;

    public DayTradingHoursData(DayOfWeek day, List timeRanges, boolean isTradable) {
        Intrinsics.checkNotNullParameter(day, "day");
        Intrinsics.checkNotNullParameter(timeRanges, "timeRanges");
        this.day = day;
        this.timeRanges = timeRanges;
        this.isTradable = isTradable;
    }

    /**
     * Fills in the arguments that copy was not given: bit 1 keeps the instance's day, bit 2 its
     * ranges and bit 4 its flag; e.g. mask 6 takes only the day from the arguments.
     */
    public static DayTradingHoursData $default(DayTradingHoursData instance, DayOfWeek day, List timeRanges, boolean isTradable, int mask, Object marker) {
        if (((mask & 1) != 0)) {
            day = instance.day;
        }
        if (((mask & 2) != 0)) {
            timeRanges = instance.timeRanges;
        }
        if (((mask & 4) != 0)) {
            isTradable = instance.isTradable;
        }
        return instance.copy(day, timeRanges, isTradable);
    }

    @Override
    public DayOfWeek getDay() {
        return day;
    }

    @Override
    public boolean hasSameHours(TradingDay other) {
        Intrinsics.checkNotNullParameter(other, "other");
        if (other == this) return true;
        // Requires the exact class rather than any TradingDay, so other implementations never
        // match, even with equal hours.
        if (!Intrinsics.areEqual(DayTradingHoursData.class, other.getClass())) return false;
        DayTradingHoursData data = (DayTradingHoursData) other;
        if (!Intrinsics.areEqual(timeRanges, data.timeRanges)) return false;
        if (isTradable != data.isTradable) return false;
        return true;
    }

    public final List component2() {
        return timeRanges;
    }

    public final boolean component3() {
        return isTradable;
    }

    public final DayTradingHoursData copy(DayOfWeek day, List timeRanges, boolean isTradable) {
        Intrinsics.checkNotNullParameter(day, "day");
        Intrinsics.checkNotNullParameter(timeRanges, "timeRanges");
        return new DayTradingHoursData(day, timeRanges, isTradable);
    }

    @Override
    public boolean equals(Object obj) {
        if ((this == obj)) return true;
        if (!(obj instanceof DayTradingHoursData)) return false;
        DayTradingHoursData other = (DayTradingHoursData) obj;
        if ((day != other.day)) return false;
        if (!Intrinsics.areEqual(timeRanges, other.timeRanges)) return false;
        if (isTradable != other.isTradable) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines day, ranges and flag with multiplier 31, the same three fields that equals
        // compares.
        int result = day.hashCode();
        result = (result * 31) + timeRanges.hashCode();
        result = (result * 31) + Boolean.hashCode(isTradable);
        return result;
    }

    @Override
    public String toString() {
        return "DayTradingHoursData(day=" + day + ", timeRanges=" + timeRanges + ", isTradable=" + isTradable + ')';
    }

    public static final class Factory {

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public Factory() {}

        /**
         * Builds a non-tradable day with an empty range list for the given weekday.
         */
        public final DayTradingHoursData create(DayOfWeek day) {
            Intrinsics.checkNotNullParameter(day, "day");
            List timeRanges = ListFactory.emptyList();
            return new DayTradingHoursData(day, timeRanges, false);
        }
    }
}
