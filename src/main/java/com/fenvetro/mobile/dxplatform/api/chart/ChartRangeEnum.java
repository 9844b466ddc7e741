package com.fenvetro.mobile.dxplatform.api.chart;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class ChartRangeEnum extends BaseEnum<ChartRangeEnum> {
    public static final ChartRangeEnum DEFAULT = new ChartRangeEnum("DEFAULT", 0);
    public static final ChartRangeEnum DAY = new ChartRangeEnum("DAY", 1);
    public static final ChartRangeEnum WEEK = new ChartRangeEnum("WEEK", 2);
    public static final ChartRangeEnum MONTH = new ChartRangeEnum("MONTH", 3);
    public static final ChartRangeEnum YEAR = new ChartRangeEnum("YEAR", 4);
    private static final ChartRangeEnum[] VALUES = {DEFAULT, DAY, WEEK, MONTH, YEAR};

    // The chart settings' short names of the default range.
    public static final ChartRangeEnum D = DEFAULT, y = DEFAULT;

    public ChartRangeEnum() {
    }

    private ChartRangeEnum(String name, int code) {
        super(name, code);
    }

    public static ChartRangeEnum[] values() {
        return VALUES.clone();
    }

    /** The range of that name (as stored by Q()), or DEFAULT. */
    public static ChartRangeEnum W(String name) {
        for (ChartRangeEnum v : VALUES) if (v.name.equals(name)) return v;
        return DEFAULT;
    }

    public String Q() {
        return name;
    }

    @Override
    public ChartRangeEnum ofCode(int c) {
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
