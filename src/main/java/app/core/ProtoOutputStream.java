/*
 * Wraps an OutputStream in the base proto output stream and adds no behavior of its own.
 */
package app.core;

import java.io.OutputStream;

public class ProtoOutputStream extends BaseProtoOutputStream {
    public ProtoOutputStream(OutputStream outputStream) {
        super(outputStream);
    }
}
