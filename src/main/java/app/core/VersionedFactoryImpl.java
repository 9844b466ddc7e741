/*
 * Hands out readers and writers that all carry its one protocol version, so a TransportChannel
 * built with it encodes and decodes packets in that version.
 */
package app.core;

import java.io.InputStream;
import java.io.OutputStream;

public class VersionedFactoryImpl implements VersionedFactory {
    public final int version;
    public final FactoryPolicy policy;

    public VersionedFactoryImpl(int version, FactoryPolicy policy) {
        this.version = version;
        this.policy = policy;
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public ArrayReader newReader(InputStream in) {
        // Each call wraps the given stream in a new reader; nothing is cached between calls.
        return new ArrayReader(in, version);
    }

    @Override
    public ArrayWriter newWriter(OutputStream out) {
        return new ArrayWriter(out, version);
    }
}
