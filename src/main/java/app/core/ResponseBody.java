package app.core;

import java.io.Closeable;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Payload read from a single byte source; close releases that source.
 */
public abstract class ResponseBody implements Closeable {

    public static final Companion Companion = new Companion(null);

    public abstract long contentLength();

    public abstract ContentType contentType();

    public abstract ByteSource source();

    public final InputStream asStream() {
        return source().inputStream();
    }

    @Override // java.io.Closeable
    public void close() {
        IoUtils.closeQuietly(source());
    }

    /**
     * Falls back to TextCharsets.DEFAULT when there is no content type or it gives no charset.
     */
    public final Charset charset() {
        Charset charset;
        ContentType contentType = contentType();
        if (contentType != null) {
            charset = contentType.charset(TextCharsets.DEFAULT);
        } else {
            charset = null;
        }
        return charset == null ? TextCharsets.DEFAULT : charset;
    }

    /**
     * Always closes the source, whether reading succeeds or throws. A read error is passed to
     * closeFinally and then rethrown.
     */
    public final String readString() {
        ByteSource source = source();
        String text;
        try {
            text = source.readString(IoUtils.detectCharset(source, charset()));
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                Closeables.closeFinally(source, error);
            }
        }
        Closeables.closeFinally(source, null);
        return text;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Bit 0 of the mask means contentType was omitted, so it defaults to null.
         */
        public static ResponseBody create$default(Companion companion, byte[] bArr, ContentType contentType, int i, Object obj) {
            if ((i & 1) != 0) {
                contentType = null;
            }
            return companion.createFromBytes(bArr, contentType);
        }

        public final ResponseBody create(ByteSource source, ContentType contentType, long j) {
            Intrinsics.g(source, "<this>");
            return new BufferedBody(contentType, j, source);
        }

        public final ResponseBody createFromBytes(byte[] bArr, ContentType contentType) {
            Intrinsics.g(bArr, "<this>");
            // The length is the exact array size, e.g. 12 for a 12-byte array.
            return create(new MemoryBuffer().write(bArr), contentType, (long) bArr.length);
        }

        public Companion() {
        }
    }
}
