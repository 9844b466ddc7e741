package app.core;

import java.io.IOException;

/** Opens a new connection to the server each time it is asked. */
public interface ConnectionFactory {
    Connection open() throws IOException;
}
