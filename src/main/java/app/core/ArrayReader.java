/*
 * Deserialises the tagged binary stream that ArrayWriter produces. Primitives are read through
 * DataInputStream in big-endian order, and strings as a four-byte length followed by UTF-8 bytes.
 * readObject dispatches on a one-byte tag. For a transfer object it loads the named class
 * reflectively, builds it with its no-arg constructor and lets it read its own fields back from
 * this reader, which exposes the protocol version so those fields can depend on it. Reader and
 * writer must agree exactly on tag values and field order.
 */
package app.core;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidObjectException;

/**
 * Reads what {@link ArrayWriter} writes, for the negotiated protocol version. Enum values read are
 * replaced by their constants.
 */
public class ArrayReader {
    public final DataInputStream in;
    public final int protocolVersion;

    public ArrayReader(InputStream in, int protocolVersion) {
        this.in = new DataInputStream(in);
        this.protocolVersion = protocolVersion;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public boolean readBoolean() throws IOException {
        return in.readBoolean();
    }

    public int readInt() throws IOException {
        return in.readInt();
    }

    public long readLong() throws IOException {
        return in.readLong();
    }

    public double readDouble() throws IOException {
        return in.readDouble();
    }

    public String readString() throws IOException {
        int length = in.readInt();
        // Any negative length yields null; writeString emits -1 for null. A length of zero gives
        // an empty string.
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    public Object readObject() throws IOException {
        // readByte is signed, so a byte above 127 arrives as a negative tag and falls to the
        // default branch.
        int tag = in.readByte();
        switch (tag) {
            case ArrayWriter.NULL:
                return null;
            case ArrayWriter.STRING:
                return readString();
            case ArrayWriter.INT:
                return in.readInt();
            case ArrayWriter.LONG:
                return in.readLong();
            case ArrayWriter.BOOLEAN:
                return in.readBoolean();
            case ArrayWriter.DOUBLE:
                return in.readDouble();
            case ArrayWriter.OBJECT:
                String name = readString();
                TransferObject o;
                try {
                    // Passing false defers the class's static initialisers until newInstance. A
                    // class that is missing, is not a TransferObject or has no accessible no-arg
                    // constructor surfaces as InvalidObjectException.
                    o = Class.forName(name, false, ArrayReader.class.getClassLoader())
                            .asSubclass(TransferObject.class).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException | ClassCastException e) {
                    throw new InvalidObjectException("Unknown transfer object class " + name);
                }
                o.readFrom(this);
                // A BaseEnum transfer object is replaced by the constant that ofCode returns for
                // its code. When ofCode gives null, the freshly read instance is returned instead.
                if (o instanceof BaseEnum) {
                    BaseEnum<?> e = (BaseEnum<?>) o;
                    Object constant = e.ofCode(e.code);
                    return constant != null ? constant : e;
                }
                return o;
            default:
                throw new InvalidObjectException("Unknown tag " + tag);
        }
    }
}
