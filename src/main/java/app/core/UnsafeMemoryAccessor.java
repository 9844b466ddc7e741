/*
 * Memory accessor over sun.misc.Unsafe that stores doubles and floats as their raw long or int
 * bits, and sends boolean and byte access to big- or little-endian helpers according to
 * UnsafeOperations.IS_BIG_ENDIAN.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object object, long offset) {
        // Reads the eight bytes as a long and reinterprets them. putDouble writes through
        // doubleToLongBits, which folds every NaN into one canonical bit pattern.
        return Double.longBitsToDouble(getLong(object, offset));
    }

    @Override
    public final float getFloat(Object object, long offset) {
        return Float.intBitsToFloat(getInt(object, offset));
    }

    @Override
    public final void putBoolean(Object object, long offset, boolean value) {
        if (UnsafeOperations.IS_BIG_ENDIAN) {
            UnsafeOperations.putBooleanBigEndian(object, offset, value);
        } else {
            UnsafeOperations.putBooleanLittleEndian(object, offset, value);
        }
    }

    @Override
    public final void putByte(Object object, long offset, byte value) {
        if (UnsafeOperations.IS_BIG_ENDIAN) {
            UnsafeOperations.putByteBigEndian(object, offset, value);
        } else {
            UnsafeOperations.putByteLittleEndian(object, offset, value);
        }
    }

    @Override
    public final void putDouble(Object object, long offset, double value) {
        putLong(object, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object object, long offset, float value) {
        // The float is stored as its int bits, mirroring getFloat, so a put followed by a get
        // returns the same value.
        putInt(object, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean getBoolean(Object object, long offset) {
        return UnsafeOperations.IS_BIG_ENDIAN
                ? UnsafeOperations.getBooleanBigEndian(object, offset)
                : UnsafeOperations.getBooleanLittleEndian(object, offset);
    }
}
