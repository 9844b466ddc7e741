package app.core;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

/** An open byte stream to the server. */
public interface Connection extends Closeable {
    InputStream getInputStream();

    OutputStream getOutputStream();
}
