/*
 * A byte buffer whose array grows to at least double its size when needed. Bytes come in from
 * arrays or are read from a stream, and go out by index or by range. clear resets the size but
 * keeps the array.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/** A growing byte buffer that ChunkedInputStream fills from its stream. */
public class ByteAccumulator {
    private byte[] bytes = new byte[256];
    private int size;

    public int size() {
        return size;
    }

    public void clear() {
        size = 0;
    }

    public byte getByte(int index) {
        return bytes[index];
    }

    public void append(byte[] b, int off, int len) {
        ensure(size + len);
        System.arraycopy(b, off, bytes, size, len);
        size += len;
    }

    /** Reads exactly n bytes (blocking), failing at the end of the stream. */
    public void readFrom(InputStream in, int n) throws IOException {
        // Room is reserved first, so each read writes straight into the array after the current
        // size.
        ensure(size + n);
        while (n > 0) {
            int r = in.read(bytes, size, n);
            if (r < 0) {
                throw new EOFException();
            }
            size += r;
            n -= r;
        }
    }

    public int copyTo(int from, byte[] b, int off, int len) {
        // Copies whatever remains from 'from', up to len bytes. For example, size 10, from 8 and
        // len 5 copy 2 bytes.
        int n = Math.min(len, size - from);
        System.arraycopy(bytes, from, b, off, n);
        return n;
    }

    private void ensure(int capacity) {
        if (capacity > bytes.length) {
            // For example, a 256-byte array that needs 300 grows to 512, and one that needs 600
            // grows to 600.
            bytes = Arrays.copyOf(bytes, Math.max(capacity, bytes.length * 2));
        }
    }
}
