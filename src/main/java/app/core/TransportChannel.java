/*
 * Frames packets over an open Connection. write encodes a packet with the negotiated version's
 * writer into a memory buffer, then sends the buffer's length and bytes as one chunk. read waits
 * for the next non-empty chunk, copies it into memory and parses a Packet from it with the
 * version's reader. The streams are taken from the connection once, in the constructor, and close
 * closes the connection itself.
 */
package app.core;

import com.fenvetro.pipestone.api.protocol.data.Packet;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An open, handshaken connection that carries packets. Each packet is one chunk: a 4-byte big-endian
 * length, then the packet written with the negotiated protocol version.
 */
public class TransportChannel implements Closeable {
    public final Connection connection;
    public final VersionedFactory factory;
    public final String sessionId;
    public final boolean restored;
    private final ChunkedInputStream in;
    private final OutputStream out;

    public TransportChannel(Connection connection, VersionedFactory factory, String sessionId, boolean restored) {
        this.connection = connection;
        this.factory = factory;
        this.sessionId = sessionId;
        this.restored = restored;
        this.in = new ChunkedInputStream(connection.getInputStream());
        this.out = connection.getOutputStream();
    }

    @SuppressWarnings("unchecked")
    public <T> T read() throws IOException {
        // The cast is unchecked: a caller that expects the wrong packet type gets a
        // ClassCastException where it uses the result, not here.
        return (T) Packet.readFrom(factory.newReader(readChunk(in)));
    }

    public void write(Packet packet) throws IOException {
        // Encoding the whole body first gives the length the header needs before any byte is sent.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        packet.writeTo(factory.newWriter(body));
        writeChunk(out, body.toByteArray());
    }

    /** Reads one whole chunk (blocking) and gives its bytes. */
    public static java.io.InputStream readChunk(ChunkedInputStream in) throws IOException {
        while (!in.readChunkHeader(true)) {
            // zero-length chunks carry nothing
        }
        // The buffer is sized by available() right after the header. The loop then keeps reading
        // because read may return fewer bytes than asked, and a stream end inside the chunk throws
        // EOFException.
        byte[] bytes = new byte[in.available()];
        int n = 0;
        while (n < bytes.length) {
            int r = in.read(bytes, n, bytes.length - n);
            if (r < 0) {
                throw new EOFException();
            }
            n += r;
        }
        return new java.io.ByteArrayInputStream(bytes);
    }

    public static void writeChunk(OutputStream out, byte[] body) throws IOException {
        // Locking on the stream stops two threads from interleaving one frame's header with
        // another frame's body; a 10-byte body goes out as 00 00 00 0A followed by its 10 bytes.
        synchronized (out) {
            DataOutputStream data = new DataOutputStream(out);
            data.writeInt(body.length);
            data.write(body);
            data.flush();
        }
    }

    @Override
    public void close() throws IOException {
        connection.close();
    }
}
