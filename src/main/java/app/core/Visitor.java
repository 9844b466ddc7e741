package app.core;

import java.io.IOException;

/**
 * Declares two visit callbacks, one taking an ArrayReader and one an ArrayWriter, and either may
 * throw IOException.
 */
public interface Visitor {
    void visitEnum(ArrayReader arrayReader) throws IOException;

    void visitRecord(ArrayWriter obj) throws IOException;

}
