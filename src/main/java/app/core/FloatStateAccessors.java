/*
 * Reads and writes a Compose MutableFloatState either as a primitive float or as a boxed Float or
 * Object.
 */
package app.core;

import androidx.compose.runtime.MutableFloatState;

public abstract class FloatStateAccessors {
    public static Object getValueBoxed(MutableFloatState mutableFloatState) {
        return mutableFloatState.getValue();
    }

    public static Float getFloatBoxed(MutableFloatState mutableFloatState) {
        return Float.valueOf(mutableFloatState.getFloatValue());
    }

    public static void setValueBoxed(MutableFloatState mutableFloatState, Object obj) {
        // Throws ClassCastException if obj is not a Number. Any Number, such as an Integer 3, is
        // narrowed to the float 3.0.
        mutableFloatState.setValue(((Number) obj).floatValue());
    }

    public static void setFloatValue(MutableFloatState mutableFloatState, float f) {
        mutableFloatState.setFloatValue(f);
    }

    public static float readFloatValue(final MutableFloatState mutableFloatState) {
        // Goes through the boxed getter and unboxes again, so the result equals getFloatValue.
        return FloatStateAccessors.getFloatBoxed(mutableFloatState)
                .floatValue();
    }

    public static void writeFloatValue(final MutableFloatState $this$writeFloatValue, final float n) {
        FloatStateAccessors.setFloatValue($this$writeFloatValue, n);
    }
}
