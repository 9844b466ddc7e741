/*
 * Three kinds of study parameter value, INTEGER, DOUBLE and STRING, with codes 0, 1 and 2 that are
 * also their positions in VALUES. ofCode(2) gives STRING, while 3 or -1 gives null.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.common.api.BaseEnum;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public final class StudyParameterTypeEnum extends BaseEnum<StudyParameterTypeEnum> {
    public static final StudyParameterTypeEnum INTEGER = new StudyParameterTypeEnum("INTEGER", 0);
    public static final StudyParameterTypeEnum DOUBLE = new StudyParameterTypeEnum("DOUBLE", 1);
    public static final StudyParameterTypeEnum STRING = new StudyParameterTypeEnum("STRING", 2);
    /**
     * The order must follow the codes, because ofCode looks codes up by index.
     */
    private static final StudyParameterTypeEnum[] VALUES = {INTEGER, DOUBLE, STRING};

    public StudyParameterTypeEnum() {
    }

    private StudyParameterTypeEnum(String name, int code) {
        super(name, code);
    }

    public static StudyParameterTypeEnum[] values() {
        // Cloned so the shared table cannot be changed through the returned array.
        return VALUES.clone();
    }

    @Override
    public StudyParameterTypeEnum ofCode(int c) {
        return c >= 0 && c < VALUES.length ? VALUES[c] : null;
    }
}
