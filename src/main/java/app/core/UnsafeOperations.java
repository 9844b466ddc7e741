/*
 * Reads and writes a single byte or boolean by loading the aligned 4-byte int that holds it and
 * picking out its 8 bits with a shift. A write stores the whole int back. The Big and Little
 * variants differ only in how a byte's offset maps to a bit position, and IS_BIG_ENDIAN reports
 * the platform's order so a caller can choose.
 */
package app.core;

import java.nio.ByteOrder;

/** Byte and boolean access inside the int word that holds them, for either byte order. */
public final class UnsafeOperations {
    public static final boolean IS_BIG_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;

    public static byte getByteBigEndian(Object target, long offset) {
        // offset & ~3 rounds down to the word; in big-endian order the lowest address is the top
        // byte, so offset 5 gives word 4 and shift ((~5) & 3) << 3 = 2 << 3 = 16.
        return (byte) (UnsafeAccess.getInt(target, offset & ~3) >>> (int) (((~offset) & 3) << 3));
    }

    public static byte getByteLittleEndian(Object target, long offset) {
        // In little-endian order offset 5 gives shift (5 & 3) << 3 = 8, the second-lowest byte of
        // word 4.
        return (byte) (UnsafeAccess.getInt(target, offset & ~3) >>> (int) ((offset & 3) << 3));
    }

    public static void putByteBigEndian(Object target, long offset, byte value) {
        putByte(target, offset, value, (int) (((~offset) & 3) << 3));
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        putByte(target, offset, value, (int) ((offset & 3) << 3));
    }

    public static void putByte(Object target, long offset, byte value, int shift) {
        int word = UnsafeAccess.getInt(target, offset & ~3);
        // The mask clears only the target byte, and value & 0xFF stops a negative byte's sign bits
        // from spilling into the other three bytes. The read and the write back are two separate
        // steps.
        UnsafeAccess.putInt(target, offset & ~3, (word & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }

    public static boolean getBooleanBigEndian(Object target, long offset) {
        return getByteBigEndian(target, offset) != 0;
    }

    public static boolean getBooleanLittleEndian(Object target, long offset) {
        return getByteLittleEndian(target, offset) != 0;
    }

    public static void putBooleanBigEndian(Object target, long offset, boolean value) {
        putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
    }

    public static void putBooleanLittleEndian(Object target, long offset, boolean value) {
        putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
    }
}
