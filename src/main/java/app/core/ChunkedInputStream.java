/*
 * Splits a stream of chunks, each a 4-byte big-endian length followed by that many bytes, so a
 * caller knows when a whole chunk has arrived. Calling readChunkHeader repeatedly gathers header
 * and body into buffer, taking only what in.available() reports unless force is set, and returns
 * true once the chunk is complete. Afterwards read and available serve the buffered bytes; outside
 * a chunk they go straight to the wrapped stream.
 */
package app.core;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps input stream with chunked content and provides chunks separation to know when the chunk
 * is fully received.
 * <p>
 * Not reads from the stream when input stream data are not available.
 */
public class ChunkedInputStream extends FilterInputStream {
    public final ByteAccumulator buffer = new ByteAccumulator();
    public boolean pending;
    public boolean inChunk;
    /**
     * Total chunk size while receiving; once inChunk is set, the count of unread bytes, so the
     * next byte sits at buffer.size() - chunkLength, e.g. 10 buffered and 3 left gives index 7.
     */
    public int chunkLength;
    /**
     * Unread bytes of the previous chunk, held until they can be placed ahead of the next chunk's
     * body.
     */
    public byte[] chunkBytes = null;

    public ChunkedInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int available() throws IOException {
        return inChunk ? chunkLength : pending ? 0 : in.available();
    }

    public final void ensureReceived() throws IOException {
        if (pending)
            throw new IOException("Chunk is not received yet!");
    }

    public final void consumeChunk(int n) {
        chunkLength -= n;
        if (chunkLength == 0) {
            inChunk = false;
            buffer.clear();
        }
    }

    public boolean readChunkHeader(boolean force) throws IOException {
        // Unread bytes of the current chunk are drained first because the next chunk reuses
        // buffer.
        if (inChunk) {
            chunkBytes = new byte[chunkLength];
            read(chunkBytes);
        }
        if (!pending)
            pending = true;
        if (chunkLength == 0) {
            buffer.readFrom(in, force ? 4 - buffer.size() : Math.min(in.available(), 4 - buffer.size()));
            if (buffer.size() < 4)
                return false;
            int b1 = buffer.getByte(0) & 0xFF;
            int b2 = buffer.getByte(1) & 0xFF;
            int b3 = buffer.getByte(2) & 0xFF;
            int b4 = buffer.getByte(3) & 0xFF;
            if ((b1 | b2 | b3 | b4) < 0)
                throw new EOFException("b1: " + b1 + ", b2: " + b2 + ", b3: " + b3 + ", b4: " + b4);
            // Bytes 00 00 01 02 give 258; a first byte of 0x80 or more gives a negative sum,
            // rejected below.
            int length = (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
            buffer.clear();
            if (length < 0)
                throw new IOException("Invalid chunk length: " + length);
            chunkLength = length;
        }
        if (chunkLength == 0)
            return false;
        // Leftovers go before the new body and are added to chunkLength so they are read first;
        // the check keeps that sum within int.
        if (chunkBytes != null) {
            if (chunkLength > Integer.MAX_VALUE - chunkBytes.length)
                throw new IOException("Invalid chunk length: " + chunkLength);
            chunkLength += chunkBytes.length;
            buffer.append(chunkBytes, 0, chunkBytes.length);
            chunkBytes = null;
        }
        buffer.readFrom(in, force ? chunkLength - buffer.size() : Math.min(in.available(), chunkLength - buffer.size()));
        if (buffer.size() == chunkLength) {
            pending = false;
            inChunk = true;
            return true;
        }
        return false;
    }

    @Override
    public int read() throws IOException {
        if (inChunk) {
            ensureReceived();
            int result = buffer.getByte(buffer.size() - chunkLength) & 0xFF;
            consumeChunk(1);
            return result;
        } else
            return in.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (inChunk) {
            ensureReceived();
            int result = buffer.copyTo(buffer.size() - chunkLength, b, off, len);
            consumeChunk(result);
            return result;
        } else
            return in.read(b, off, len);
    }
}
