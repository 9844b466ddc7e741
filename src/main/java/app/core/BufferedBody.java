/*
 * Response body whose media type, length and source are fixed at construction by
 * ResponseBody.Companion.create. Every accessor returns the stored value, so reading from source()
 * reads the very source the caller passed in.
 */
package app.core;

public final class BufferedBody extends ResponseBody {
    public final okhttp3.MediaType contentType;
    public final long contentLength;
    public final okio.BufferedSource source;

    @Override // app.core.ResponseBody
    public long contentLength() {
        return this.contentLength;
    }

    @Override // app.core.ResponseBody
    public okhttp3.MediaType contentType() {
        return this.contentType;
    }

    @Override // app.core.ResponseBody
    public okio.BufferedSource source() {
        return this.source;
    }

    public BufferedBody(okhttp3.MediaType contentType, long j, okio.BufferedSource source) {
        super();
        this.contentType = contentType;
        this.contentLength = j;
        this.source = source;
    }
}
