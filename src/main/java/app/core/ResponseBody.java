package app.core;

import java.io.Closeable;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Base for an HTTP response body: subclasses supply the media type, length and an okio source, and
 * the final helpers read that source as a stream or a string, taking the charset from the content
 * type. Companion builds BufferedBody instances from a source or a byte array.
 */
public abstract class ResponseBody implements Closeable {

    public static final Companion Companion = new Companion(null);

    public abstract long contentLength();

    public abstract okhttp3.MediaType contentType();

    public abstract okio.BufferedSource source();

    public final InputStream asStream() {
        return source().inputStream();
    }

    @Override // java.io.Closeable
    public void close() {
        IoUtils.closeQuietly(source());
    }

    /**
     * Falls back to kotlin.text.Charsets.UTF_8 when there is no content type or it gives no charset.
     */
    public final Charset charset() {
        Charset charset;
        okhttp3.MediaType contentType = contentType();
        if (contentType != null) {
            charset = contentType.charset(kotlin.text.Charsets.UTF_8);
        } else {
            charset = null;
        }
        return charset == null ? kotlin.text.Charsets.UTF_8 : charset;
    }

    /**
     * A byte order mark at the start of the body overrides charset() through readBomAsCharset. The
     * source is closed in both outcomes: after a successful read, or with the failure handed to
     * closeFinally before it is rethrown.
     */
    public final String readString() throws java.io.IOException {
        okio.BufferedSource source = source();
        String text;
        try {
            text = source.readString(okhttp3.internal.Util.readBomAsCharset(source, charset()));
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                kotlin.io.CloseableKt.closeFinally(source, error);
            }
        }
        kotlin.io.CloseableKt.closeFinally(source, null);
        return text;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Bit 0 of the mask marks the content type as omitted, so it becomes null.
         */
        public static ResponseBody create$default(Companion companion, byte[] bArr, okhttp3.MediaType contentType, int i, Object obj) {
            if ((i & 1) != 0) {
                contentType = null;
            }
            return companion.createFromBytes(bArr, contentType);
        }

        public final ResponseBody create(okio.BufferedSource source, okhttp3.MediaType contentType, long j) {
            Intrinsics.g(source, "<this>");
            return new BufferedBody(contentType, j, source);
        }

        /**
         * Copies the bytes into a new okio Buffer and uses the array length as the content length,
         * so a 5-byte array gives contentLength 5.
         */
        public final ResponseBody createFromBytes(byte[] bArr, okhttp3.MediaType contentType) {
            Intrinsics.g(bArr, "<this>");
            return create(new okio.Buffer().write(bArr), contentType, (long) bArr.length);
        }

        public Companion() {
        }
    }
}
