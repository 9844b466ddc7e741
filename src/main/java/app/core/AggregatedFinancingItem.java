/*
 * Immutable value that holds a short and a long financing value, the day-of-week range they apply
 * to, and the financing mode. The constructor rejects null for each of the four fields. That is
 * why hashCode can call hashCode on each field without a null check. Equality and the hash use the
 * same four fields.
 */
package app.core;

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal;
import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode;

public final class AggregatedFinancingItem {

    public final DayOfWeekRange dayOfWeekRange;

    public final ClientDecimal shortValue;

    public final ClientDecimal longValue;

    public final FinancingMode financingMode;

    public AggregatedFinancingItem(
            DayOfWeekRange dayOfWeekRange,
            ClientDecimal shortValue,
            ClientDecimal longValue,
            FinancingMode financingMode
    ) {
        // Each argument is checked before any field is set, so a null in any position throws and
        // no object is built.
        RuntimeChecks.checkParameterNotNull(dayOfWeekRange, "dayOfWeekRange");
        RuntimeChecks.checkParameterNotNull(shortValue, "shortValue");
        RuntimeChecks.checkParameterNotNull(longValue, "longValue");
        RuntimeChecks.checkParameterNotNull(financingMode, "financingMode");
        this.dayOfWeekRange = dayOfWeekRange;
        this.shortValue = shortValue;
        this.longValue = longValue;
        this.financingMode = financingMode;
    }

    public final DayOfWeekRange getDayOfWeekRange() {
        return dayOfWeekRange;
    }

    public final FinancingMode getFinancingMode() {
        return financingMode;
    }

    public final ClientDecimal getLongValue() {
        return longValue;
    }

    public final ClientDecimal getShortValue() {
        return shortValue;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AggregatedFinancingItem)) {
            return false;
        } else {
            AggregatedFinancingItem that = (AggregatedFinancingItem) other;

            if (!RuntimeChecks.areEqual(dayOfWeekRange, that.dayOfWeekRange)) {
                return false;
            }
            if (!RuntimeChecks.areEqual(shortValue, that.shortValue)) {
                return false;
            }
            if (!RuntimeChecks.areEqual(longValue, that.longValue)) {
                return false;
            }
            // Unlike the other three fields, the mode is compared by reference with == and not
            // through areEqual.
            return financingMode == that.financingMode;
        }

    }

    @Override
    public int hashCode() {
        // Folds the field hashes with multiplier 31 in declaration order. For example, field
        // hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return ((dayOfWeekRange.hashCode() * 31 + shortValue.hashCode()) * 31 + longValue.hashCode()) * 31
                + financingMode.hashCode();
    }

    @Override
    public String toString() {
        return "AggregatedFinancingItem(dayOfWeekRange=" + dayOfWeekRange + ", shortValue=" + shortValue + ", longValue="
                + longValue + ", financingMode=" + financingMode + ")";
    }
}
