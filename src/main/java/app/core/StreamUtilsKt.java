/*
 * Stream copy helpers. copyTo moves every remaining byte from input to output through one reusable
 * buffer and returns the count. copyToDefault substitutes a default buffer size according to a
 * flag mask.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtilsKt {
    public static final long copyTo(InputStream inputStream, OutputStream outputStream, int i) throws IOException {
        ParamChecks.checkNotNull(inputStream, "<this>");
        ParamChecks.checkNotNull(outputStream, "out");
        // A negative size throws NegativeArraySizeException.
        byte[] bArr = new byte[i];
        long j = 0;
        // Only a negative read, meaning end of stream, stops the loop. Zero-byte reads just loop
        // again.
        for (int read = inputStream.read(bArr); read >= 0; read = inputStream.read(bArr)) {
            outputStream.write(bArr, 0, read);
            // The total is kept as a long, so copies beyond the int range still count correctly.
            j += (long) read;
        }
        return j;
    }

    // Bit 2 of the mask selects the default buffer size.
    public static long copyToDefault(InputStream inputStream, OutputStream outputStream, int i, int i2, Object obj) throws IOException {
        // Example: a mask of 2 gives an 8192-byte buffer whatever i is, while a mask of 0 keeps i.
        if ((i2 & 2) != 0) {
            i = 8192;
        }
        return copyTo(inputStream, outputStream, i);
    }
}
