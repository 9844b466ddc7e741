/*
 * Connection over a given input and output stream pair; closing it closes both.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamConnection implements Connection {
    public final InputStream in;
    public final OutputStream out;

    public StreamConnection(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    @Override
    public InputStream getInputStream() {
        return in;
    }

    @Override
    public OutputStream getOutputStream() {
        return out;
    }

    @Override
    public void close() throws IOException {
        // The finally closes the output even when closing the input throws; if both throw, the
        // output's exception is the one that propagates.
        try {
            in.close();
        } finally {
            out.close();
        }
    }
}
