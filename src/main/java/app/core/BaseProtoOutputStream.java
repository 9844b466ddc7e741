package app.core;

import java.io.FilterOutputStream;
import java.io.OutputStream;

/**
 * The stream that ProtoOutputStream writes encoded messages to: it passes bytes to the given stream.
 */
public class BaseProtoOutputStream extends FilterOutputStream {
    public BaseProtoOutputStream(OutputStream outputStream) {
        super(outputStream);
    }
}
