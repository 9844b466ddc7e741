/*
 * Encodes int and long arrays as an int header followed by the elements, where the header is the
 * length plus one, so 0 marks a null array and 1 an empty one. Each read method undoes the
 * matching write method, so a reader must use the same element type as the writer did.
 */
package app.core;

import java.io.IOException;

/**
 * Reading and writing int and long arrays; the length is stored plus one, so that 0 stands for null.
 */
public abstract class ArrayIo {

    public static int[] readIntArray(ArrayReader arrayReader) throws IOException {
        // Subtracting one restores the length: a header of 0 gives -1 and returns null, and a
        // header of 4 gives an array of 3 elements.
        int size = arrayReader.readInt() - 1;
        if (size == -1) return null;
        int[] array = new int[size];
        for (int i = 0; i < size; i++) {
            array[i] = arrayReader.readInt();
        }
        return array;
    }

    public static long[] readLongArray(ArrayReader arrayReader) throws IOException {
        int size = arrayReader.readInt() - 1;
        if (size == -1) return null;
        long[] array = new long[size];
        for (int i = 0; i < size; i++) {
            array[i] = arrayReader.readLong();
        }
        return array;
    }

    public static void writeIntArray(ArrayWriter arrayWriter, int[] array) throws IOException {
        if (array == null) {
            arrayWriter.writeInt(0);
            return;
        }
        arrayWriter.writeInt(array.length + 1);
        for (int i = 0; i < array.length; i++) {
            arrayWriter.writeInt(array[i]);
        }
    }

    public static void writeLongArray(ArrayWriter arrayWriter, long[] array) throws IOException {
        if (array == null) {
            arrayWriter.writeInt(0);
            return;
        }
        arrayWriter.writeInt(array.length + 1);
        for (int i = 0; i < array.length; i++) {
            arrayWriter.writeLong(array[i]);
        }
    }

}
