/*
 * Chart bar periods as shared constants whose codes equal their index in VALUES. ofCode and
 * findByOrdinal map a code back to a constant, and W maps a name back. Q and getPeriodName both
 * return the name, so W(x.Q()) returns x itself for every constant.
 */
package com.fenvetro.mobile.dxplatform.api.chart;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class ChartAggregationPeriodEnum extends BaseEnum<ChartAggregationPeriodEnum> {
    public static final ChartAggregationPeriodEnum AUTO = new ChartAggregationPeriodEnum("AUTO", 0);
    public static final ChartAggregationPeriodEnum MIN1 = new ChartAggregationPeriodEnum("MIN1", 1);
    public static final ChartAggregationPeriodEnum MIN5 = new ChartAggregationPeriodEnum("MIN5", 2);
    public static final ChartAggregationPeriodEnum MIN10 = new ChartAggregationPeriodEnum("MIN10", 3);
    public static final ChartAggregationPeriodEnum MIN15 = new ChartAggregationPeriodEnum("MIN15", 4);
    public static final ChartAggregationPeriodEnum MIN30 = new ChartAggregationPeriodEnum("MIN30", 5);
    public static final ChartAggregationPeriodEnum HOUR1 = new ChartAggregationPeriodEnum("HOUR1", 6);
    public static final ChartAggregationPeriodEnum HOUR2 = new ChartAggregationPeriodEnum("HOUR2", 7);
    public static final ChartAggregationPeriodEnum HOUR4 = new ChartAggregationPeriodEnum("HOUR4", 8);
    public static final ChartAggregationPeriodEnum HOUR6 = new ChartAggregationPeriodEnum("HOUR6", 9);
    public static final ChartAggregationPeriodEnum HOUR8 = new ChartAggregationPeriodEnum("HOUR8", 10);
    public static final ChartAggregationPeriodEnum DAY = new ChartAggregationPeriodEnum("DAY", 11);
    public static final ChartAggregationPeriodEnum WEEK = new ChartAggregationPeriodEnum("WEEK", 12);
    public static final ChartAggregationPeriodEnum MONTH = new ChartAggregationPeriodEnum("MONTH", 13);
    public static final ChartAggregationPeriodEnum YEAR = new ChartAggregationPeriodEnum("YEAR", 14);
    /**
     * Listed in code order. ofCode indexes this array, so each constant's position must equal its
     * code; for example, VALUES[6] is HOUR1, which has code 6.
     */
    private static final ChartAggregationPeriodEnum[] VALUES = {AUTO, MIN1, MIN5, MIN10, MIN15, MIN30, HOUR1, HOUR2, HOUR4, HOUR6, HOUR8, DAY, WEEK, MONTH, YEAR};

    // The chart settings' short names of the periods they offer.
    public static final ChartAggregationPeriodEnum y = AUTO, z = MIN1, B = MIN10, C = MIN15, D = MIN30, I = HOUR8, J = DAY, K = WEEK;

    /**
     * An instance made here is not in VALUES, so ofCode, findByOrdinal and W never return it.
     */
    public ChartAggregationPeriodEnum() {
    }

    private ChartAggregationPeriodEnum(String name, int code) {
        super(name, code);
    }

    public static ChartAggregationPeriodEnum[] values() {
        return VALUES.clone();
    }

    /** The period of that name (as stored by Q()), or AUTO. */
    public static ChartAggregationPeriodEnum W(String name) {
        // Linear scan by exact, case-sensitive name; an unknown name such as "min1", or null,
        // falls through to AUTO rather than null.
        for (ChartAggregationPeriodEnum v : VALUES) if (v.name.equals(name)) return v;
        return AUTO;
    }

    public String Q() {
        return name;
    }

    /** The period of that ordinal, or null for none. */
    public ChartAggregationPeriodEnum findByOrdinal(int ordinal) {
        // Same lookup as ofCode: 3 gives MIN10, while 15 or -1 gives null.
        return ofCode(ordinal);
    }

    /** The period's name as analytics reports it. */
    public String getPeriodName() {
        return name;
    }

    @Override
    public ChartAggregationPeriodEnum ofCode(int c) {
        // Codes 0..14 are valid; anything else gives null.
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
