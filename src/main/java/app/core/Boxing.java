/*
 * Boxes primitive booleans, floats, ints and longs. The boolean goes through autoboxing; the
 * others build new wrapper objects.
 */
package app.core;

public abstract class Boxing {
    public static final Boolean boxBoolean(boolean z) {
        return z;
    }

    public static final Float boxFloat(float f) {
        return new Float(f);
    }

    public static final Integer boxInt(int i) {
        return new Integer(i);
    }

    public static final Long boxLong(long j) {
        return new Long(j);
    }
}
