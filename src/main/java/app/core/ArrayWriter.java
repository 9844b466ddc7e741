/*
 * Serialises values into a tagged binary stream for ArrayReader, using DataOutputStream's
 * big-endian primitives. writeObject writes a one-byte tag before each value. A transfer object is
 * written as its class name followed by whatever its writeTo emits, so the reader can rebuild the
 * same class and have it read the same fields. Any non-null value that is not a TransferObject,
 * String, Integer, Long, Boolean or Double throws NotSerializableException.
 */
package app.core;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes pipestone values for the negotiated protocol version. Objects are written with a tag, and a
 * transfer object with its class name, so that the reader can rebuild it.
 */
public class ArrayWriter {
    /**
     * These tag values must match the cases in ArrayReader's switch. Renumbering one makes
     * existing streams unreadable.
     */
    static final int NULL = 0, OBJECT = 1, STRING = 2, INT = 3, LONG = 4, BOOLEAN = 5, DOUBLE = 6;

    public final DataOutputStream out;
    public final int protocolVersion;

    public ArrayWriter(OutputStream out, int protocolVersion) {
        this.out = new DataOutputStream(out);
        this.protocolVersion = protocolVersion;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public void writeBoolean(boolean v) throws IOException {
        out.writeBoolean(v);
    }

    public void writeInt(int v) throws IOException {
        out.writeInt(v);
    }

    public void writeLong(long v) throws IOException {
        out.writeLong(v);
    }

    public void writeDouble(double v) throws IOException {
        out.writeDouble(v);
    }

    /** null is written as length -1. */
    public void writeString(String s) throws IOException {
        if (s == null) {
            out.writeInt(-1);
            return;
        }
        byte[] bytes = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // The length is the UTF-8 byte count, not the char count: "é" is written as length 2
        // followed by two bytes.
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    public void writeObject(Object o) throws IOException {
        if (o == null) {
            out.writeByte(NULL);
        } else if (o instanceof TransferObject) {
            out.writeByte(OBJECT);
            // The runtime class name is written, so a subclass is recorded as itself. The reader
            // needs that exact class, with a no-arg constructor, to rebuild it.
            writeString(o.getClass().getName());
            ((TransferObject) o).writeTo(this);
        } else if (o instanceof String) {
            out.writeByte(STRING);
            writeString((String) o);
        } else if (o instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) o);
        } else if (o instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) o);
        } else if (o instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) o);
        } else if (o instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) o);
        } else {
            throw new java.io.NotSerializableException(o.getClass().getName());
        }
    }
}
