/*
 * Three plot styles, LINE, HISTOGRAM and POINT, coded 0, 1 and 2 by their positions in VALUES.
 * ofCode(1) gives HISTOGRAM, and any code outside 0..2 gives null.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class StudyPlotTypeEnum extends BaseEnum<StudyPlotTypeEnum> {
    public static final StudyPlotTypeEnum LINE = new StudyPlotTypeEnum("LINE", 0);
    public static final StudyPlotTypeEnum HISTOGRAM = new StudyPlotTypeEnum("HISTOGRAM", 1);
    public static final StudyPlotTypeEnum POINT = new StudyPlotTypeEnum("POINT", 2);
    /**
     * The array order is the code order that ofCode relies on.
     */
    private static final StudyPlotTypeEnum[] VALUES = {LINE, HISTOGRAM, POINT};

    public StudyPlotTypeEnum() {
    }

    private StudyPlotTypeEnum(String name, int code) {
        super(name, code);
    }

    public static StudyPlotTypeEnum[] values() {
        // Returns a copy, so callers cannot alter the table that ofCode reads.
        return VALUES.clone();
    }

    @Override
    public StudyPlotTypeEnum ofCode(int c) {
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
