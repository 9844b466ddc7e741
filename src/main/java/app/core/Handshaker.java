package app.core;

import com.fenvetro.pipestone.common.exception.ClientRejectedException;
import com.fenvetro.pipestone.common.protocol.ConfigurationException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Opens a connection and agrees on the protocol version. The client sends one chunk ("pipestone",
 * the highest version it speaks, the session id to restore or null); the server answers with the
 * version both speak and its session id and whether it restored the session, or with version -1 and
 * the reason it refuses.
 */
public class Handshaker {
    public static final String MAGIC = "pipestone";
    /** The oldest version whose transfer objects this client can read. */
    public static final int MIN_VERSION = 29;

    public final ConnectionConfig config;

    public Handshaker(ConnectionConfig config) {
        this.config = config;
    }

    public TransportChannel handshake(ConnectionRequest request) throws IOException {
        if (config.factory == null || config.version < MIN_VERSION) {
            throw new ConfigurationException("Protocol version " + config.version + " is not supported");
        }
        Connection connection = request.connector.open();
        try {
            ByteArrayOutputStream hello = new ByteArrayOutputStream();
            ArrayWriter out = new ArrayWriter(hello, config.version);
            out.writeString(MAGIC);
            out.writeInt(config.version);
            out.writeString(request.sessions != null ? request.sessions.sessionId : null);
            TransportChannel.writeChunk(connection.getOutputStream(), hello.toByteArray());

            ArrayReader in = new ArrayReader(TransportChannel.readChunk(new ChunkedInputStream(connection.getInputStream())), config.version);
            int version = in.readInt();
            if (version < 0) {
                throw new ClientRejectedException(in.readString());
            }
            if (version < MIN_VERSION || version > config.version) {
                throw new ConfigurationException("Server speaks protocol version " + version);
            }
            String id = in.readString();
            boolean restored = in.readBoolean();
            VersionedFactory factory = version == config.factory.getVersion() ? config.factory : new VersionedFactoryImpl(version, new DefaultFactoryPolicy());
            return new TransportChannel(connection, factory, id, restored);
        } catch (IOException | RuntimeException e) {
            IoUtils.closeQuietly(connection);
            throw e;
        }
    }
}
