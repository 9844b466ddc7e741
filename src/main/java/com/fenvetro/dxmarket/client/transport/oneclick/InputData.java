/*
 * Immutable value describing an input field: a default-value hint, an error flag, an integer input
 * type and a quantity hint. copy builds a new instance from all four values, and copy$default uses
 * a bit mask to replace only some of them. equals, hashCode and toString are all derived from the
 * same four fields. EMPTY is one shared instance with empty hints, no error and input type 2,
 * reachable through getEmpty on the class or on its Companion.
 */
package com.fenvetro.dxmarket.client.transport.oneclick;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InputData {

    public static final Companion Companion = new Companion(null);

    /**
     * Shared by every caller of getEmpty; all its fields are final, so no caller can change it.
     */
    public static final InputData EMPTY = new InputData("", false, 2, "");

    public final String defaultValueHint;

    public final boolean errorState;

    public final int inputType;

    public final String quantityHint;

    /**
     * Both string hints must be non-null; the null checks throw before any field is assigned.
     */
    public InputData (String defaultValueHint, boolean errorState, int inputType, String quantityHint) {
        Intrinsics.checkNotNullParameter(defaultValueHint, "defaultValueHint");
        Intrinsics.checkNotNullParameter(quantityHint, "quantityHint");
        this.defaultValueHint = defaultValueHint;
        this.errorState = errorState;
        this.inputType = inputType;
        this.quantityHint = quantityHint;
    }

    // Each bit of mask keeps the receiver's value for the matching parameter
    public static InputData copy$default(InputData inputData, String defaultValueHint, boolean errorState, int inputType,
            String quantityHint, int mask, Object unused) {
        // For example, mask 6 (bits 2 and 4) keeps this instance's errorState and inputType and
        // takes both hints from the arguments, while mask 0 takes all four arguments. The last
        // parameter is ignored.
        return inputData.copy((mask & 1) != 0 ? inputData.defaultValueHint : defaultValueHint,
                (mask & 2) != 0 ? inputData.errorState : errorState, (mask & 4) != 0 ? inputData.inputType : inputType,
                (mask & 8) != 0 ? inputData.quantityHint : quantityHint);
    }

    /**
     * Always allocates a new object, even when all four values equal the current ones.
     */
    public final InputData copy(String defaultValueHint, boolean errorState, int inputType, String quantityHint) {
        Intrinsics.checkNotNullParameter(defaultValueHint, "defaultValueHint");
        Intrinsics.checkNotNullParameter(quantityHint, "quantityHint");
        return new InputData(defaultValueHint, errorState, inputType, quantityHint);
    }

    public final String getDefaultValueHint() {
        return this.defaultValueHint;
    }

    public final boolean getErrorState() {
        return this.errorState;
    }

    public final int getInputType() {
        return this.inputType;
    }

    public final String getQuantityHint() {
        return this.quantityHint;
    }

    /**
     * Compares all four fields, using null-aware equality for the strings, so two instances built
     * from equal values are equal.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InputData)) {
            return false;
        } else {
            InputData inputData = (InputData) other;
            if (!Intrinsics.areEqual(this.defaultValueHint, inputData.defaultValueHint)) {
                return false;
            } else if (this.errorState != inputData.errorState) {
                return false;
            } else if (this.inputType != inputData.inputType) {
                return false;
            } else if (!Intrinsics.areEqual(this.quantityHint, inputData.quantityHint)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Combines the fields in declaration order with multiplier 31, consistent with equals. For
     * EMPTY: "" hashes to 0, then 0*31+1237 (Boolean.hashCode(false)) = 1237, 1237*31+2 = 38349,
     * and 38349*31+0 = 1188819.
     */
    @Override
    public int hashCode() {
        return ((this.defaultValueHint.hashCode() * 31 + java.lang.Boolean.hashCode(this.errorState)) * 31 + this.inputType) * 31
                + this.quantityHint.hashCode();
    }

    @Override
    public String toString() {
        return "InputData(defaultValueHint=" + this.defaultValueHint + ", errorState="
                + this.errorState + ", inputType=" + this.inputType + ", quantityHint="
                + this.quantityHint + ")";
    }

    public static final InputData getEmpty() {
        return EMPTY;
    }

    public static final class Companion {

        /**
         * The marker argument is ignored; this constructor only forwards to the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns the same instance as InputData.EMPTY, reached through the static Companion
         * field.
         */
        public final InputData getEmpty() {
            return InputData.getEmpty();
        }
    }
}
