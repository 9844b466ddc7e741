package app.core;

/**
 * Fixed type, length and source; source() returns the same instance on every call.
 */
public final class BufferedBody extends ResponseBody {
    public final ContentType contentType;
    public final long contentLength;
    public final ByteSource source;

    @Override // app.core.ResponseBody
    public long contentLength() {
        return this.contentLength;
    }

    @Override // app.core.ResponseBody
    public ContentType contentType() {
        return this.contentType;
    }

    @Override // app.core.ResponseBody
    public ByteSource source() {
        return this.source;
    }

    public BufferedBody(ContentType contentType, long j, ByteSource source) {
        super();
        this.contentType = contentType;
        this.contentLength = j;
        this.source = source;
    }
}
