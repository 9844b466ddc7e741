package app.core;

import java.io.InputStream;
import java.io.OutputStream;

/** Makes readers and writers for one protocol version. */
public interface VersionedFactory {
    int getVersion();

    ArrayReader newReader(InputStream in);

    ArrayWriter newWriter(OutputStream out);
}
