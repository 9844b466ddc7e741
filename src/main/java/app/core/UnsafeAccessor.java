/*
 * Keeps an Unsafe given by the caller and forwards int and long field reads and writes straight to
 * it; those methods are final. Boolean, byte, double and float access is abstract, so each
 * subclass decides how those kinds reach memory.
 */
package app.core;

import sun.misc.Unsafe;

/** Field access by offset through Unsafe; the kinds that need care per platform are left to subclasses. */
public abstract class UnsafeAccessor {
    public final Unsafe unsafe;

    public UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public final int getInt(Object target, long offset) {
        return unsafe.getInt(target, offset);
    }

    public final void putInt(Object target, long offset, int value) {
        unsafe.putInt(target, offset, value);
    }

    public final long getLong(Object target, long offset) {
        return unsafe.getLong(target, offset);
    }

    public final void putLong(Object target, long offset, long value) {
        unsafe.putLong(target, offset, value);
    }

    public abstract boolean getBoolean(Object target, long offset);

    public abstract void putBoolean(Object target, long offset, boolean value);

    /**
     * Only a byte write is declared here; no matching byte read exists in this class.
     */
    public abstract void putByte(Object target, long offset, byte value);

    public abstract double getDouble(Object target, long offset);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract float getFloat(Object target, long offset);

    public abstract void putFloat(Object target, long offset, float value);
}
